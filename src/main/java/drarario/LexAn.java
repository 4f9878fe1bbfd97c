/*
 * Turns C-like source into integer symbol codes, with the matching text in word. Callers peek with
 * getSymb, which reads a new token only when symb is NULL, and consume with srovnej or one of the
 * other srovnej methods, which reset symb to NULL and return word. On a mismatch these methods
 * print what was expected and the position, then end the program. srovnejString reads raw
 * characters instead of tokens, for text that runs up to a given terminator.
 */
package drarario;

import java.io.File;

public class LexAn {
    /**
     * NULL in symb means no token is buffered. EOF equals the -1 that InputReader returns at end
     * of stream, so a raw character can be compared with it directly.
     */
    final static int Err = -2;
    final static int EOF = -1;
    final static int NULL = 0;

    /**
     * Token codes. srovnej takes these codes, and its error message prints them as numbers.
     */
    final static int hash = 1;
    final static int bc = 2;
    final static int kw = 3;
    final static int nl = 4;
    final static int include = 5;
    final static int define = 6;
    final static int mensi = 7;
    final static int vetsi = 8;
    final static int uvozovky = 9;
    final static int ident = 11;
    final static int krat = 12;
    final static int lzavorka = 13;
    final static int pzavorka = 14;
    final static int carka = 15;
    final static int strednik = 16;
    final static int kwfor = 17;
    final static int kwif = 18;
    final static int kwwhile = 19;
    final static int lslozena = 20;
    final static int pslozena = 21;
    final static int rovnase = 22;
    final static int kwelse = 23;
    final static int op = 24;
    final static int num = 26;
    final static int nerovnase = 27;
    final static int kwreturn = 28;

    /**
     * word is the text of the last token read, and symb is its code, or NULL once a srovnej method
     * has consumed it.
     */
    private String word;
    private int symb;

    private InputReader in;

    public LexAn(File file) {
	symb = 0;

	in = new InputReader(file);
    }

    public String getPos() {
	return in.getPos();
    }

    /**
     * Reads one token, skipping spaces, tabs and carriage returns but returning each newline as
     * nl. Multi-character tokens read one character too far and push it back with unget.
     */
    public int read() {
	word = null;
	StringBuffer buf = new StringBuffer();
	int c = in.read();

	while(c == ' ' || c == '\t' || c == '\r') {
	    c = in.read();
	}

	// word stays null for EOF and nl, because both return before it is set.
	if (c == EOF) {
	    System.out.println("EOF");
	    symb = EOF;
	    return symb;
	}
	if (c == '\n') {
	    symb = nl;
	    return symb;
	}
	if(isAlpha(c)) {
	    symb = ident;
	    // A letter or underscore starts an identifier and digits may follow: for x_1; the word is
	    // x_1 and ';' is pushed back.
	    for(;isAlpha(c) || isDigit(c);c=in.read()) {
		buf.append((char) c);
	    }
	    in.unget(c);
	    // isKey may replace ident with a keyword code, and word keeps the text either way.
	    isKey(buf.toString());
	} else if(isDigit(c)) {
	    symb = num;
	    // Only integers are read: in 3.5 the token is 3, and the '.' later becomes Err.
	    for(;isDigit(c);c=in.read()) {
		buf.append((char) c);
	    }
	    in.unget(c);
	} else if(c=='*') {
	    symb = krat;
	    buf.append((char) c);
	} else if(c=='+' || c=='-' || c=='/' || c=='%') {
	    symb = op;
	    buf.append((char) c);
	    if(c=='/') {
		c = in.read();
		if(c == '*') {
		    buf.append((char) c);
		    symb = bc;
		}
		else {
		    in.unget(c);
		}
	    }
	} else if(c=='<') {
	    symb = mensi;
	    // Stored already escaped for HTML, e.g. <= gives word "&lt;=".
	    buf.append("&lt;");
	    c = in.read();
	    if (c=='=')
		buf.append((char) c);
	    else
		in.unget(c);
	} else if(c=='>') {
	    symb = vetsi;
	    buf.append("&gt;");
	    c = in.read();
	    if (c=='=')
		buf.append((char) c);
	    else
		in.unget(c);
	} else if(c=='!') {
	    buf.append((char) c);
	    symb = nerovnase;
	    // Only != is accepted here; a lone ! yields Err.
	    c = in.read();
	    if (c=='=')
		buf.append((char) c);
	    else
		symb = Err;
	} else if(c=='=') {
	    // Both = and == get the code rovnase, and only word tells them apart.
	    symb = rovnase;
	    buf.append((char) c);
	    c = in.read();
	    if (c=='=')
		buf.append((char) c);
	    else
		in.unget(c);
	} else if(c=='(') {
	    symb = lzavorka;
	    buf.append((char) c);
	} else if(c==')') {
	    symb = pzavorka;
	    buf.append((char) c);
	} else if(c=='{') {
	    symb = lslozena;
	    buf.append((char) c);
	} else if(c=='}') {
	    symb = pslozena;
	    buf.append((char) c);
	} else if(c=='#') {
	    symb = hash;
	    buf.append((char) c);
	} else if(c=='\"') {
	    symb = uvozovky;
	    buf.append((char) c);
	} else if(c==';') {
	    symb = strednik;
	    buf.append((char) c);
	} else if(c==',') {
	    symb = carka;
	    buf.append((char) c);
	} else {
	    // A character outside the subset, e.g. '.' or '['.
	    symb = Err;
	    buf.append((char) c);
	}
	word = buf.toString();
	return symb;
    }

    /**
     * Changes symb only for reserved words, so any other identifier stays ident. int, float and
     * char all map to kw, so callers tell them apart by word.
     */
    public void isKey(String str) {
	if(str.equals("for")) {
	    symb = kwfor;
	} else if(str.equals("if")) {
	    symb = kwif;
	} else if(str.equals("while")) {
	    symb = kwwhile;
	} else if(str.equals("else")) {
	    symb = kwelse;
	} else if(str.equals("include")) {
	    symb = include;
	} else if(str.equals("define")) {
	    symb = define;
	} else if(str.equals("return")) {
	    symb = kwreturn;
	} else if(str.equals("int")||
		  str.equals("float")||
		  str.equals("char")) {
	    symb = kw;
	}

    }

    public int getSymb() {
	// Peeks without consuming: repeated calls return the same code until a srovnej method sets
	// symb to NULL.
	return symb == NULL ? read() : symb;
    }

    /**
     * Consumes the current token if its code is what. Otherwise it prints both codes, e.g. "Chyba
     * srovnani 16, 11" when ; was expected and an identifier was found, then exits.
     */
    public boolean srovnej(int what) {
	if(getSymb() == what) {
	    symb = NULL;
	    return true;
	} else {
	    System.out.println("Chyba srovnani " + what + ", " + getSymb());
	    System.out.println("Pozice: " + in.getPos());
	    System.exit(1);
	    return false;
	}
    }

    /**
     * word is still the identifier text here, because only read clears it.
     */
    public String srovnejIdent() {
	if(getSymb() == ident) {
	    symb = NULL;
	    return word;
	} else {
	    System.out.println("Ocekavan identifikator");
	    System.out.println("Pozice: " + in.getPos());
	    System.exit(1);
	    return null;
	}
    }

    public String srovnejKw() {
	if(getSymb() != kw) {
	    System.out.println("Ocekavan int, float, char");
	    System.out.println("Pozice: " + in.getPos());
	    System.exit(1);
	    return null;
	}
	else {
	    symb = NULL;
	    return word;
	}
    }

    public String srovnejString(String end) {
	StringBuffer res = new StringBuffer();
	int c;
	do {
	    c = in.read();
	    if(c == -1)
		break;

	    res.append((char) c);
	} while(res.length() < end.length() || !res.substring(res.length() - end.length()).equals(end));

	// Escapes for HTML, e.g. "a b\n" becomes "a&nbsp;b<br />".
	for(int i = 0; i < res.length(); i++) {
		if(res.charAt(i) == ' ') {
		    res.replace(i,i+1,"&nbsp;");
		} else if(res.charAt(i) == '\n') {
		    res.replace(i,i+1,"<br />");
		    // Skips the rest of <br />, whose space and > would otherwise be escaped again. The
		    // other replacements put & at i, which the loop step passes, and their remaining
		    // characters need no escaping.
		    i+=5;
		} else if(res.charAt(i) == '<') {
		    res.replace(i,i+1,"&lt;");
		} else if(res.charAt(i) == '>') {
		    res.replace(i,i+1,"&gt;");
		} else if(res.charAt(i) == '&') {
		    res.replace(i,i+1,"&amp;");
		}
	}

	return res.toString();
    }

    /**
     * Takes krat as well, for * between operands.
     */
    public String srovnejOp() {
	if(getSymb() != op && getSymb() != krat) {
	    System.out.println("Ocekavan operator");
	    System.out.println("Pozice: " + in.getPos());
	    System.exit(1);
	    return null;
	}
	else {
	    symb = NULL;
	    return word;
	}
    }

    /**
     * Accepts =, ==, !=, <, <=, > and >=. For < and > the returned word is already escaped for
     * HTML, e.g. &lt;=.
     */
    public String srovnejComOp() {
	if(getSymb() != rovnase &&
	   getSymb() != nerovnase &&
	   getSymb() != mensi &&
	   getSymb() != vetsi) {
	    System.out.println("Ocekavan operator porovnani");
	    System.out.println("Pozice: " + in.getPos());
	    System.exit(1);
	    return null;
	}
	else {
	    symb = NULL;
	    return word;
	}
    }

    /**
     * Returns the digits as text; no numeric value is computed.
     */
    public String srovnejNum() {
	if(getSymb() != num) {
	    System.out.println("Ocekavan cislo");
	    System.out.println("Pozice: " + in.getPos());
	    System.exit(1);
	    return null;
	}
	else {
	    symb = NULL;
	    return word;
	}
    }

    /**
     * Only ASCII letters and underscore count, so any other letter falls to Err in read.
     */
    private boolean isAlpha(int c) {
	if (c=='_') return true;
	if (c >= 'a' && c <= 'z') return true;
	if (c >= 'A' && c <= 'Z') return true;
	return false;
    }
    private boolean isDigit(int c) {
	if (c >= '0' && c <= '9') return true;
	return false;
    }


}
