package com.lannovel.networkdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.LannovelMapsKt;

import org.junit.Test;

/** The map builders of kotlin/collections/MapsKt.kt: repeated keys and the order of entries. */
public class NetworkDataKotlinHelpersTest {

    @Test
    public void pairsToHashMapKeepTheLastValueOfARepeatedKey() {
        @SuppressWarnings("unchecked")
        Map<String, Integer> map = LannovelMapsKt.P(new Pair<>("a", 1), new Pair<>("b", 2), new Pair<>("a", 3));
        assertEquals(2, map.size());
        assertEquals(Integer.valueOf(3), map.get("a"));
        assertEquals(Integer.valueOf(2), map.get("b"));
    }

    @Test
    public void listToMapKeepsFirstPositionAndLastValueAndHandlesSmallLists() {
        assertTrue(LannovelMapsKt.Q(new ArrayList<Pair<String, Integer>>()).isEmpty());

        ArrayList<Pair<String, Integer>> one = new ArrayList<>();
        one.add(new Pair<>("only", 1));
        assertEquals(Integer.valueOf(1), LannovelMapsKt.Q(one).get("only"));

        ArrayList<Pair<String, Integer>> many = new ArrayList<>(Arrays.asList(
                new Pair<>("x", 1), new Pair<>("y", 2), new Pair<>("x", 3)));
        Map<String, Integer> map = LannovelMapsKt.Q(many);
        assertEquals(Arrays.asList("x", "y"), new ArrayList<>(map.keySet()));
        assertEquals(Integer.valueOf(3), map.get("x"));
    }
}
