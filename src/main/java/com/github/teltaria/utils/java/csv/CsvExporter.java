/*
 * Configures CSV export and builds the per-class column layout that export tasks use; newTask
 * hands this exporter to a CsvExporterTask, and package-private getColumns yields a class's sorted
 * column definitions. Columns come from CsvColumn-annotated fields and methods, each paired with a
 * to-string function chosen by getConventor from its declared type and format. Column lists,
 * format functions and registered converters sit in concurrent maps shared by all tasks; since a
 * class's columns are built once and cached, converters must be registered before its first
 * getColumns call to take effect.
 */
package com.github.teltaria.utils.java.csv;

import com.github.teltaria.utils.java.charset.Charsets;
import com.github.teltaria.utils.java.reflect.ReflectUtils;

import java.io.OutputStream;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * @description: 导出csv文件
 */
public class CsvExporter {

    /**
     * Class to finished column list, filled lazily by getColumns.
     */
    private final Map<Class, List<CsvColumnDefine>> cache = new ConcurrentHashMap<>();
    /**
     * Exact declared type to converter, consulted only when no format-specific function applies.
     */
    private final Map<Class, Function<Object, String>> toStringMapping = new ConcurrentHashMap<>();
    /**
     * Keyed by type name plus format, so every column with the same type and pattern shares one
     * function.
     */
    private final Map<String, Function<Object, String>> formatMapping = new ConcurrentHashMap<>();
    private final Function<Object, String> toStringConventor = x -> String.valueOf(x);
    private Charset charset = Charsets.UTF_8;

    public void registerToStringConventor(Class srcType, Function<Object, String> conventor) {
        toStringMapping.put(srcType, conventor);
    }

    public CsvExporterTask newTask(Class cls, OutputStream outputStream) {
        return new CsvExporterTask(this, cls, outputStream);
    }

    public CsvExporterTask newTask(Class cls, Writer writer) {
        return new CsvExporterTask(this, cls, writer);
    }

    List<CsvColumnDefine> getColumns(Class cls) {
        // Concurrent callers may both miss and build the list; the results are equivalent and the
        // later put replaces the earlier one.
        List<CsvColumnDefine> defines = cache.get(cls);
        if (defines != null) {
            return defines;
        }
        List<CsvColumnDefine> fieldWrappers = new ArrayList<>();
        // 1.属性相关
        for (Field f : ReflectUtils.getAllFields(cls)) {
            if (!f.isAnnotationPresent(CsvColumn.class)) {
                continue;
            }
            // Lets private fields be read later through CsvColumnDefine.get.
            f.setAccessible(true);
            CsvColumn config = f.getAnnotation(CsvColumn.class);
            CsvColumnDefine define = CsvColumnDefine.builder()
                    .field(f)
                    .order(config.order())
                    .name(config.value())
                    .conventor(getConventor(f.getType(), config))
                    .nullValue(config.nullValue())
                    .build();
            fieldWrappers.add(define);
        }
        // 2.方法相关
        for (Method m : ReflectUtils.getAllMethods(cls)) {
            if (!m.isAnnotationPresent(CsvColumn.class)) {
                continue;
            }
            m.setAccessible(true);
            CsvColumn config = m.getAnnotation(CsvColumn.class);
            CsvColumnDefine define = CsvColumnDefine.builder()
                    .method(m)
                    .order(config.order())
                    .name(config.value())
                    .conventor(getConventor(m.getReturnType(), config))
                    .nullValue(config.nullValue())
                    .build();
            fieldWrappers.add(define);
        }
        // 排序
        fieldWrappers.sort(Comparator.comparingInt(CsvColumnDefine::getOrder));
        // Cached read-only so tasks sharing the list cannot alter it.
        defines = Collections.unmodifiableList(fieldWrappers);
        cache.put(cls, defines);
        return defines;
    }

    private Function<Object, String> getConventor(Class cls, CsvColumn config) {
        // An empty format skips straight to the type-based converter.
        if (!config.format().isEmpty()) {
            String format = config.format();
            // 类型+format 唯一
            String key = cls.getName() + ":" + config.format();
            Function<Object, String> mapper = formatMapping.get(key);
            if (mapper != null) {
                return mapper;
            }
            if (TemporalAccessor.class.isAssignableFrom(cls)) {
                // The DateTimeFormatter is built here, so an invalid pattern fails while columns
                // are being built, not while rows are written.
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern(config.format());
                mapper = x -> formatter.format((TemporalAccessor) x);
            } else if (Date.class == cls) {
                // Only exactly java.util.Date qualifies, not its subclasses; SimpleDateFormat is
                // not thread-safe, so each thread lazily creates its own instance.
                mapper = new Function<Object, String>() {
                    // 不使用 ThreadLocal 就多线程问题就要通过同步来处理
                    private final String formatter = config.format();
                    private final ThreadLocal<SimpleDateFormat> threadLocal = new ThreadLocal<>();

                    @Override
                    public String apply(Object o) {
                        SimpleDateFormat format = threadLocal.get();
                        if (format == null) {
                            format = new SimpleDateFormat(formatter);
                            threadLocal.set(format);
                        }
                        return format.format((Date) o);
                    }
                };
            } else if (cls == float.class || cls == Float.class
                    || cls == double.class || cls == Double.class
                    || cls == BigDecimal.class) {
                // Floating types and BigDecimal go through String.format, so a format of %.2f
                // turns 3.14159 into 3.14.
                mapper = x -> String.format(format, x);
            }
            // Types with a format but no matching branch are not cached here and fall through to
            // the lookup below.
            if (mapper != null) {
                formatMapping.put(key, mapper);
                return mapper;
            }
        }
        // Lookup is by exact class, so int and Integer, or a subclass and its parent, need
        // separate registrations; unregistered types use String.valueOf.
        Function<Object, String> conventor = toStringMapping.get(cls);
        return conventor == null ? toStringConventor : conventor;
    }

    public void setCharset(Charset charset) {
        this.charset = charset;
    }

    public Charset getCharset() {
        return charset;
    }
}
