package com.jallaza.moonship;

import com.jallaza.moonship.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** O4: StringUtils */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void changeTimeKeepsPartBeforeT() {
        assertEquals("2016-11-06", StringUtils.changeTime("2016-11-06T12:00:00"));
        // A value without 'T' yields an empty string, and so does null.
        assertEquals("", StringUtils.changeTime("2016-11-06 12:00:00"));
        assertEquals("", StringUtils.changeTime(null));
    }

    @Test
    public void hasSpecialCharacterMatchesListedPunctuationOnly() {
        // Space and hyphen are not in the list; a comma or 【】 counts as a special character.
        assertFalse(StringUtils.hasSpecialCharacter("123asd -"));
        assertTrue(StringUtils.hasSpecialCharacter("123asd,-"));
        assertTrue(StringUtils.hasSpecialCharacter("名字【一】"));
    }

    @Test
    public void mainPrintsSample() {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream autoflushes. The finally block restores stdout even if main throws.
        System.setOut(new PrintStream(out, true));
        try {
            StringUtils.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        // \r is removed so the check holds when println writes CRLF.
        assertEquals("asdaskdhfgasdf\nfalse\ntrue\n", out.toString().replace("\r", ""));
    }
}
