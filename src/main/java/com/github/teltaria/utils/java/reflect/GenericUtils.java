package com.github.teltaria.utils.java.reflect;

import com.github.teltaria.utils.java.reflect.model.MuttableGenericArrayType;
import com.github.teltaria.utils.java.reflect.model.MuttableParameterizedType;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * 泛型解析
 */
public class GenericUtils {

    /**
     * 从继承关系中确定 from 继承自 to 时实际的泛型参数
     * <p>
     * 例如 public class StringKeyMap<V> extends HashMap<String,V>
     * 调用方式: getGenericSuperclass(StringKeyMap.class, Map.class)
     *
     * @param from 需要解析的类
     * @param to   该类的父类
     * @return 解析后的 from 继承自 to 时实际的泛型参数
     */
    public static ParameterizedType getGenericSuperclass(Class from, Class to) {
        // Starts with an empty stack. The walk from from up to to pushes one node for each generic
        // supertype on the path.
        return resolve(from, new LinkedList<>(), 0, to);
    }


    /**
     * 从继承关系中确定 from 继承自 to 时实际的泛型参数
     *
     * @param from 需要解析的实际泛型对象
     * @param to   该类的父类
     * @return 解析后的 from 继承自 to 时实际的泛型参数
     */
    public static ParameterizedType getGenericSuperclass(ParameterizedType from, Class to) {
        // Seeds the stack with the given parameterization, so the type variables of the raw class
        // resolve to from's actual arguments.
        LinkedList<GenericNode> nodes = new LinkedList<>();
        GenericNode node = new GenericNode();
        node.setSource(from);
        node.setBridges(((Class) from.getRawType()).getTypeParameters());
        nodes.add(node);
        return resolve((Class) from.getRawType(), nodes, 0, to);
    }

    /**
     * Replaces each TypeVariable named name inside target with type, recursing into parameterized
     * and generic array types. Plain classes and wildcards come back unchanged. Mutable types are
     * edited in place.
     */
    public static Type replaceTypeVariable(Type target, String name, Type type) {
        Type r = target;
        if (target instanceof TypeVariable) {
            TypeVariable tv = (TypeVariable) target;
            if (tv.getName().equals(name)) {
                r = type;
            }
        } else if (target instanceof ParameterizedType) {
            MuttableParameterizedType mpt;
            if (target instanceof MuttableParameterizedType) {
                mpt = (MuttableParameterizedType) target;
            } else {
                mpt = MuttableParameterizedType.of((ParameterizedType) target);
            }
            Type[] ts = mpt.getActualTypeArguments();
            for (int i = 0; i < ts.length; i++) {
                ts[i] = replaceTypeVariable(ts[i], name, type);
            }
            r = mpt;

        } else if (target instanceof GenericArrayType) {
            MuttableGenericArrayType mgat;
            if (target instanceof MuttableGenericArrayType) {
                mgat = (MuttableGenericArrayType) target;
            } else {
                mgat = MuttableGenericArrayType.of((GenericArrayType) target);
            }
            mgat.setGenericComponentType(replaceTypeVariable(mgat.getGenericComponentType(), name, type));
            r = mgat;
        }
        return r;
    }

    /**
     * Depth-first search for a path up to to, trying the superclass first (i == -1) and then the
     * interfaces in declaration order. skip is the number of nodes at the top of the stack to
     * leave out. Returns null when no supertype leads to to.
     */
    private static ParameterizedType resolve(Class from, LinkedList<GenericNode> stacks, int skip, Class to) {
        if (from == to) {
            return resolve(stacks, skip, to);
        }
        Class sc = from.getSuperclass();
        Type gsc = from.getGenericSuperclass();
        Class[] itfs = from.getInterfaces();
        Type[] gitfs = from.getGenericInterfaces();
        int size = itfs.length;

        for (int i = -1; i < size; i++) {
            Class superClass = i == -1 ? sc : itfs[i];
            Type genericSuperClass = i == -1 ? gsc : gitfs[i];
            if (superClass == null || genericSuperClass == null) {
                continue;
            }

            if (to.isAssignableFrom(superClass)) {
                // 父类带泛型参数时, 添加 node 节点到栈中
                TypeVariable[] tps = superClass.getTypeParameters();
                if (tps != null && tps.length != 0 && genericSuperClass instanceof ParameterizedType) {
                    GenericNode node = new GenericNode();
                    node.setSource((ParameterizedType) genericSuperClass);
                    node.setBridges(tps);
                    stacks.add(node);

                    ParameterizedType pt = resolve(superClass, stacks, 0, to);
                    if (pt != null) {
                        return pt;
                    }
                } else {
                    // 不需要添加 node 到栈内, 已有的 node 全部跳过
                    ParameterizedType pt = resolve(superClass, stacks, stacks.size(), to);
                    if (pt != null) {
                        return pt;
                    }
                }
            }
        }
        return null;
    }

    private static ParameterizedType resolve(LinkedList<GenericNode> stacks, int skip, Class to) {
        MuttableParameterizedType target = new MuttableParameterizedType();
        target.setRawType(to);
        // Starts as to's own type variables, e.g. Map<K,V>. Each stack node then rewrites these
        // variables.
        target.setActualTypeArguments(new Type[to.getTypeParameters().length]);
        System.arraycopy(to.getTypeParameters(), 0, target.getActualTypeArguments(), 0, target.getActualTypeArguments().length);
        resolve(stacks, skip, target);
        return target;
    }

    private static void resolve(List<GenericNode> nodes, int skip, MuttableParameterizedType target) {
        // Walks from the deepest node back toward from. Example: for StringKeyMap<V> extends
        // HashMap<String,V>, the HashMap→Map node first turns Map<K,V> into HashMap's <K,V>. The
        // StringKeyMap→HashMap node then gives Map<String,V>.
        ListIterator<GenericNode> it = nodes.listIterator(nodes.size() - skip);
        while (it.hasPrevious()) {
            resolve(it.previous(), target);
        }

    }

    /**
     * Maps the i-th type parameter of the supertype to the i-th argument written in the subclass's
     * extends or implements clause. Matching is by variable name only, and all parameters are
     * replaced in one walk, so an argument that reuses a parameter's name is not replaced again.
     */
    private static void resolve(GenericNode node, MuttableParameterizedType target) {
        TypeVariable[] bridges = node.getBridges();
        Type[] sources = node.getSource().getActualTypeArguments();
        Map<String, Type> types = new HashMap<>();
        for (int i = 0; i < bridges.length; i++) {
            types.put(bridges[i].getName(), sources[i]);
        }
        replaceTypeVariables(target, types);
    }

    /**
     * Like replaceTypeVariable, for every name in types at once. resolve(GenericNode, ...) ignores
     * the result, so it relies on the in-place edit of its mutable target.
     */
    private static Type replaceTypeVariables(Type target, Map<String, Type> types) {
        Type r = target;
        if (target instanceof TypeVariable) {
            r = types.getOrDefault(((TypeVariable) target).getName(), target);
        } else if (target instanceof ParameterizedType) {
            MuttableParameterizedType mpt = target instanceof MuttableParameterizedType
                    ? (MuttableParameterizedType) target : MuttableParameterizedType.of((ParameterizedType) target);
            Type[] ts = mpt.getActualTypeArguments();
            for (int i = 0; i < ts.length; i++) {
                ts[i] = replaceTypeVariables(ts[i], types);
            }
            r = mpt;
        } else if (target instanceof GenericArrayType) {
            MuttableGenericArrayType mgat = target instanceof MuttableGenericArrayType
                    ? (MuttableGenericArrayType) target : MuttableGenericArrayType.of((GenericArrayType) target);
            mgat.setGenericComponentType(replaceTypeVariables(mgat.getGenericComponentType(), types));
            r = mgat;
        }
        return r;
    }

    private static class GenericNode {
        ParameterizedType source;
        TypeVariable[] bridges;

        public ParameterizedType getSource() {
            return source;
        }

        public void setSource(ParameterizedType source) {
            this.source = source;
        }

        public TypeVariable[] getBridges() {
            return bridges;
        }

        public void setBridges(TypeVariable[] bridges) {
            this.bridges = bridges;
        }
    }
}
