/*
 * Checks that the lexer splits one line of text into the expected symbols and returns their text
 * HTML-escaped. Each test gets its own temporary directory.
 */
package drarario;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class LexAnTest {
    @TempDir
    Path dir;

    /**
     * LexAn is built from a File, so the text is first written to a temporary C file.
     */
    private LexAn lex(String text) throws Exception {
        Path c = dir.resolve("lex.c");
        Files.writeString(c, text);
        return new LexAn(c.toFile());
    }

    @Test
    public void symbolyAEscapovani() throws Exception {
        LexAn lex = lex("<= == != /* int intx a\t<b>\nc */");
        assertEquals(LexAn.mensi, lex.getSymb());
        assertEquals("&lt;=", lex.srovnejComOp());
        assertEquals(LexAn.rovnase, lex.getSymb());
        assertEquals("==", lex.srovnejComOp());
        assertEquals(LexAn.nerovnase, lex.getSymb());
        assertEquals("!=", lex.srovnejComOp());
        assertEquals(true, lex.srovnej(LexAn.bc));
        // "intx" is read as one identifier, not as the keyword int followed by x.
        assertEquals("int", lex.srovnejKw());
        assertEquals("intx", lex.srovnejIdent());
        assertEquals("&nbsp;a\t&lt;b&gt;<br />c&nbsp;*/", lex.srovnejString("*/"));
        assertEquals(LexAn.EOF, lex.getSymb());
    }
}
