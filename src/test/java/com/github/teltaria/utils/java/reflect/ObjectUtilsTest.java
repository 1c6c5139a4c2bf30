package com.github.teltaria.utils.java.reflect;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

class ObjectUtilsTest {

    static class Node {
        String name;
        List<Node> children = new ArrayList<>();
        Map<String, Integer> scores = new HashMap<>();
        int[] numbers;
        int[] sameNumbers;
        Node root;
    }

    @Test
    void deepCopyKeepsTheGraphShape() throws Exception {
        Node root = new Node();
        root.name = "root";
        Node child = new Node();
        child.name = "child";
        child.root = root;
        root.children.add(child);
        root.scores.put("a", 1);
        root.numbers = new int[]{1, 2};
        root.sameNumbers = root.numbers;

        Node copy = ObjectUtils.deepCopy(root);
        assertNotSame(root, copy);
        assertEquals("root", copy.name);
        assertEquals(root.scores, copy.scores);
        assertNotSame(root.scores, copy.scores);
        Node childCopy = copy.children.get(0);
        assertNotSame(child, childCopy);
        assertEquals("child", childCopy.name);
        assertSame(copy, childCopy.root);
        assertArrayEquals(root.numbers, copy.numbers);
        assertNotSame(root.numbers, copy.numbers);
        assertSame(copy.numbers, copy.sameNumbers);

        root.numbers[0] = 9;
        root.children.clear();
        assertEquals(1, copy.numbers[0]);
        assertEquals(1, copy.children.size());
    }

    @Test
    void deepCopyOfAnArrayHoldingItself() throws Exception {
        Object[] array = new Object[2];
        array[0] = "a";
        array[1] = array;
        Object[] copy = ObjectUtils.deepCopy(array);
        assertNotSame(array, copy);
        assertSame(copy, copy[1]);
        assertEquals("a", copy[0]);
    }

    static class Dated {
        Date date;
        GregorianCalendar calendar;
    }

    @Test
    void deepCopyOfAPrintedDateAndACalendar() throws Exception {
        Dated dated = new Dated();
        dated.date = new Date(86_400_000L);
        dated.date.toString();
        dated.calendar = new GregorianCalendar(2020, 2, 4);
        Dated copy = ObjectUtils.deepCopy(dated);
        assertNotSame(dated.date, copy.date);
        assertEquals(dated.date, copy.date);
        assertNotSame(dated.calendar, copy.calendar);
        assertEquals(dated.calendar, copy.calendar);
    }

    @Test
    void toMapListsInstanceFields() {
        Node node = new Node();
        node.name = "n";
        node.numbers = new int[]{3};
        Map<String, Object> map = ObjectUtils.toMap(node);
        assertEquals(new TreeSet<>(Arrays.asList("children", "name", "numbers", "root", "sameNumbers", "scores")),
                new TreeSet<>(map.keySet()));
        assertEquals("n", map.get("name"));
        assertSame(node.numbers, map.get("numbers"));
    }
}
