package com.dratelor.doushu.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumUtilsTest {

    @Test
    public void getNumUsesWanAndYiUnitsAndDropsTrailingZero() {
        NumUtils numUtils = NumUtils.getInstance();
        assertEquals("5", numUtils.getNum(5));
        assertEquals("9999", numUtils.getNum(9999));
        assertEquals("1.2345万", numUtils.getNum(12345));
        assertEquals("10万", numUtils.getNum(100000));
        assertEquals("2.5亿", numUtils.getNum(250000000));
    }
}
