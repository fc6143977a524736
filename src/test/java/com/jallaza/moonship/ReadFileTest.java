package com.jallaza.moonship;

import com.jallaza.moonship.utils.ReadFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** O2: 读取 raw/html.html */
@RunWith(RobolectricTestRunner.class)
public class ReadFileTest {

    @Test
    public void readsRawHtmlWithItsLineBreaks() throws Exception {
        // The path is relative to the module directory, the working directory when the tests run.
        String raw = new String(Files.readAllBytes(Paths.get("src/main/res/raw/html.html")), StandardCharsets.UTF_8);
        String text = ReadFile.readFile(RuntimeEnvironment.getApplication());
        assertFalse(text.isEmpty());
        // CRLF or a lone CR in the file must come back as LF.
        assertEquals(raw.replaceAll("\r\n?", "\n"), text);
    }
}
