/*
 * Runs the converter end to end in a separate JVM on small C sources, then checks fragments of the
 * page, the exit status and the console output. preved writes the source and removes any old page,
 * and spust starts the process and stores its status and merged output in fields that each test
 * reads afterwards. Identifiers are numbered in declaration order, and each use links to the
 * number of the declaration in scope.
 */
package drarario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Spousti Main v novem JVM, jak ho spousti uzivatel, protoze chyby koncici System.exit.
 */
public class MainTest {
    @TempDir
    Path dir;

    private int status;
    private String vystup;

    /**
     * Prevede zdroj a vrati stranku, nebo null, kdyz nevznikla.
     */
    private String preved(String zdroj) throws Exception {
        Path c = dir.resolve("vstup.c");
        Path html = dir.resolve("vystup.html");
        // Removing the old page first means a failed run cannot pass as a success by finding the
        // previous run's file.
        Files.deleteIfExists(html);
        Files.writeString(c, zdroj);
        return spust(c.toString(), html.toString()) ? Files.readString(html) : null;
    }

    private boolean spust(String vstup, String html) throws Exception {
        // Uses the current JVM's java binary and classpath, so the child process runs the same
        // compiled classes as the test.
        Process p = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), "drarario.Main", vstup, html)
            .redirectErrorStream(true).start();
        // stderr is merged into this stream, and reading it to the end before waitFor keeps the
        // child from blocking on a full pipe.
        vystup = new String(p.getInputStream().readAllBytes());
        status = p.waitFor();
        // Success is judged by whether the page exists; the exit status is checked separately by
        // the tests.
        return Files.exists(Path.of(html));
    }

    @Test
    public void prevod() throws Exception {
        // Declarations are numbered MAX 1, n 2, p 3, f 4, a 5, s 6, i 7, so every later use of i
        // links to #7.
        String page = preved("#include <stdio.h>\n#include \"a.h\"\n#define MAX 10\n"
            + "/* dva\n radky */\nint n, *p;\n"
            + "int f(int a, char *s) {\nint i;\n"
            + "for (i = 0; i < MAX; i = i + 1) {\nif (i == a) {\n*p = i;\n} else {\nn = 2;\n}\n}\n"
            + "while (i != 0) {\ni = i - 1;\n}\nprintf(\"x %d\", 5);\nreturn i;\n}\n");
        assertEquals(0, status, vystup);
        assertTrue(page.startsWith("<html>") && page.contains("<style>"), page);
        assertTrue(page.contains("<div class=\"preprocesor\">#include &lt;stdio.h&gt;</div>"), page);
        assertTrue(page.contains("<div class=\"preprocesor\">#include \"a.h\"</div>"), page);
        assertTrue(page.contains("#define <a name=\"1\">MAX</a>&nbsp;10"), page);
        assertTrue(page.contains("<div class=\"comment\">/*&nbsp;dva<br />&nbsp;radky&nbsp;*/</div>"), page);
        assertTrue(page.contains("<strong>int</strong> <a name=\"2\">n</a>, *<a name=\"3\">p</a>;<br />"), page);
        assertTrue(page.contains("<a name=\"4\">f</a>( <strong>int</strong> <a name=\"5\">a</a>, "
            + "<strong>char</strong> *<a name=\"6\">s</a> ) {\n<blockquote>"), page);
        assertTrue(page.contains("<strong>for</strong>( <a href=\"#7\">i</a> = <span class=\"num\">0</span>; "
            + "<a href=\"#7\">i</a> &lt; <a href=\"#1\">MAX</a>; "), page);
        assertTrue(page.contains("<strong>if</strong>( <a href=\"#7\">i</a> == <a href=\"#5\">a</a> )"), page);
        assertTrue(page.contains("*<a href=\"#3\">p</a> = <a href=\"#7\">i</a>;"), page);
        assertTrue(page.contains("<strong>else</strong>"), page);
        assertTrue(page.contains("<strong>while</strong>( <a href=\"#7\">i</a> != <span class=\"num\">0</span> )"), page);
        // printf is never declared, so it prints as plain text without a link, while its string
        // and number get styled spans.
        assertTrue(page.contains("printf( <span class=\"str\">\"x&nbsp;%d\"</span>, <span class=\"num\">5</span> );"), page);
        assertTrue(page.contains("<strong>return</strong> <a href=\"#7\">i</a>;"), page);
        assertTrue(page.endsWith("</body>\n</html>\n"), page);
    }

    @Test
    public void prevodNasobeniAPrazdnehoBloku() throws Exception {
        // Numbers are f 1, a 2, g 3; g's empty parameter list prints as two spaces between the
        // parentheses, and its empty body as an empty blockquote.
        String page = preved("int f(int a) {\nreturn a * 2;\n}\nint g() {}\n");
        assertEquals(0, status, vystup);
        assertTrue(page.contains("<a href=\"#2\">a</a> * <span class=\"num\">2</span>;"), page);
        assertTrue(page.contains("<a name=\"3\">g</a>(  ) {\n<blockquote>\n</blockquote>\n}"), page);
    }

    @Test
    public void prevodZalomeniAPrazdnehoReturn() throws Exception {
        // When braces stand on their own lines, the line break before each brace is kept as <br />
        // in the page.
        String page = preved("int f(int a)\n{\nif (a < 1)\n{\nreturn;\n}\nelse {\na = 2;\n}\n}\n");
        assertEquals(0, status, vystup);
        assertTrue(page.contains("<a name=\"2\">a</a> )<br />\n {"), page);
        assertTrue(page.contains("<strong>return</strong>;"), page);
        assertTrue(page.contains("}<br />\n<strong>else</strong>  {"), page);
    }

    @Test
    public void odkazy() throws Exception {
        // Numbers are global n 1, f 2, parameter n 3, g 4; inside f the parameter shadows the
        // global, and in g the use falls back to #1.
        String page = preved("int n;\nint f(int n) {\nreturn n;\n}\nint g() {\nprintf(\"x\");\nreturn n;\n}\n");
        assertEquals(0, status, vystup);
        assertTrue(page.contains("<a name=\"3\">n</a> ) {\n<blockquote>\n<br />\n"
            + "<strong>return</strong> <a href=\"#3\">n</a>;"), page);
        assertTrue(page.contains("printf( <span class=\"str\">\"x\"</span> );<br />\n"
            + "<strong>return</strong> <a href=\"#1\">n</a>;"), page);
    }

    @Test
    public void odkazyPoUzavrenychOblastech() throws Exception {
        // Numbers are n 1, f 2, x 3, g 4, parameter n 5, h 6; once g's scope closes, n in h must
        // link to the global #1, not to #5.
        String page = preved("int n;\nint f(int x) {\nreturn x;\n}\n"
            + "int g(int n) {\nreturn n;\n}\nint h() {\nreturn n;\n}\n");
        assertEquals(0, status, vystup);
        assertTrue(page.contains("<a name=\"6\">h</a>(  ) {\n<blockquote>\n<br />\n"
            + "<strong>return</strong> <a href=\"#1\">n</a>;"), page);
    }

    @Test
    public void chybaSyntaxe() throws Exception {
        assertNull(preved("int f() {\nint 5;\n}\n"));
        assertEquals(1, status);
        assertTrue(vystup.contains("Ocekavan identifikator\nPozice: 2, "), vystup);

        // A stray closing brace at top level fails, and the message lists the symbols allowed at
        // that point.
        assertNull(preved("int x;\n}\n"));
        assertEquals(1, status);
        assertTrue(vystup.contains("Ocekavan #, /*, kwTyp, nl\nPozice: 2, "), vystup);
    }

    @Test
    public void chybiSoubor() throws Exception {
        Path html = dir.resolve("vystup.html");
        // A missing input file ends the run before any page is written.
        assertFalse(spust(dir.resolve("neni.c").toString(), html.toString()));
        assertEquals(1, status);
        assertTrue(vystup.startsWith("Nelze otevrit soubor "), vystup);
    }
}
