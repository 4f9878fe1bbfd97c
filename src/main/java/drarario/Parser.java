/*
 * Recursive-descent parser that reads tokens from a LexAn over one source file and builds a tree
 * of Node objects for a small C-like language. program loops over top-level items and hands off to
 * preprocesor for # lines and to definice for declarations; statements go through prikaz, and
 * expressions go through vyraz, podm, operand and inListIdent. All methods share the lexer and the
 * identifier table. Newlines are kept as NewLine nodes. Any unexpected symbol prints a message
 * with the position and ends the process with System.exit(1).
 */
package drarario;

import java.io.File;

public class Parser {

	/**
	 * Shared by every parsing method: each reads the current symbol with getSymb and moves past it
	 * with the srovnej family, so the methods must be called in the grammar's order.
	 */
	private LexAn lex = null;
	/**
	 * Declarations add names with newIdent and keep the returned index; uses look a name up with
	 * isIn. setMark and clearAfterMark are paired around function bodies and blocks.
	 */
	private IdentTab tab = null;

	public Parser( File file ) {
		lex = new LexAn( file );
		tab = new IdentTab();
	}

	/**
	 * Builds the whole tree under one MainNode root, reading the lexer to its end, so it is meant
	 * to be called once per Parser.
	 */
	public MainNode program() {
		MainNode res = new MainNode(); // Uzel ktery se bude posilat
		// Reads top-level items to the end of the input, where it returns the collected nodes.
		while( true ) {
			switch(lex.getSymb()) {
			case LexAn.hash:
				lex.srovnej( LexAn.hash );
				res.addNode( preprocesor() );
				break;
			case LexAn.bc:
				lex.srovnej( LexAn.bc );
				res.addNode( new BigComment( lex.srovnejString( "*/" ) ) );
				break;
			// The KeyTyp node and the node returned by definice are added side by side to the
			// root, not nested.
			case LexAn.kw:
				res.addNode( new KeyTyp( lex.srovnejKw() ) );
				res.addNode( definice() );
				break;
			case LexAn.nl:
				lex.srovnej( LexAn.nl );
				res.addNode( new NewLine() );
				break;
			// -1 is the end-of-input symbol and the only normal way out of the loop.
			case -1:
				return res;
			default:
				System.out.println( "Ocekavan #, /*, kwTyp, nl" );
				System.out.println( "Pozice: " + lex.getPos() );
				System.exit( 1 );
			}
		}
	}
	
	/**
	 * Called after the # has been matched; returns one Preprocesor node for include or define.
	 */
	private Node preprocesor() {
		Preprocesor act = new Preprocesor(); // Aktualne preprocesor
		switch( lex.getSymb() ) {
		case LexAn.include:
			lex.srovnej( LexAn.include );
			act.setKw( "include" );
			switch( lex.getSymb() ) {
			case LexAn.mensi:
				lex.srovnej( LexAn.mensi );
				// The < is written as an HTML entity because the node is printed into HTML; the
				// rest of the include text comes from srovnejString up to >.
				act.setWhat( "&lt;" + lex.srovnejString( ">" ) );
				lex.srovnej( LexAn.nl );
				break;
			case LexAn.uvozovky:
				lex.srovnej( LexAn.uvozovky );
				act.setWhat( "\"" + lex.srovnejString( "\"" ) );
				lex.srovnej( LexAn.nl );
				break;
			default:
				System.out.println( "Ocekavan \", <" );
				System.out.println( "Pozice: " + lex.getPos() );
				System.exit( 1 );
			}
			break;
		case LexAn.define:
			lex.srovnej( LexAn.define );
			act.setKw( "define" );
			String i = null; // Identifikator do IT
			if( lex.getSymb() == LexAn.ident )
				i = lex.srovnejIdent();
			else {
				System.out.println( "Ocekavan identifikator" );
				System.out.println( "Pozice: " + lex.getPos() );
				System.exit( 1 );
			}
			// For "#define N 10" the remainder is not blank, so N is entered in the table and kept
			// as an Ident plus the remainder; for "#define GUARD" it is blank, and GUARD is kept
			// only as plain text.
			String a = lex.srovnejString( "\n" ); // Vse co je v # riadku nez \n
			if( a != null && a.trim().length() > 0 ) {
				int n; // index v IT
				n = tab.newIdent( i );
				act.setIdent( new Ident( n, "", i ) );
				act.setAppend( a );
			}
			else
				act.setWhat( i );
			break;
		default:
			System.out.println( "Ocekavan include, define" );
			System.out.println( "Pozice: " + lex.getPos() );
			System.exit( 1 );
		}
		return act;
	}
	
	/**
	 * Parses what follows a type keyword: either a function (name, parenthesised parameters, body)
	 * or a comma list of variables ending with a semicolon. Stars before a name collect into a
	 * string, so "**p" gives pointer "**".
	 */
	private Node definice() {
		String pointer = ""; // Ukazovatel
		while( lex.getSymb() == LexAn.krat ) {
			pointer = pointer + "*";
			lex.srovnej( LexAn.krat );
		}
		String i = lex.srovnejIdent();
		// The name is registered before the ( is seen, so a function name is entered ahead of the
		// mark taken for its parameters and body.
		int n = tab.newIdent( i );
		Ident id = new Ident( n, pointer, i ); // Identifikator
		switch( lex.getSymb() ) {
		case LexAn.lzavorka:
			lex.srovnej( LexAn.lzavorka );
			// Taken before the parameters are entered, so this mark and the clearAfterMark after
			// the body enclose both the parameters and the body.
			int mark = tab.setMark();
			id.setParam( listIdent() );
			lex.srovnej( LexAn.pzavorka );
			// The body may start on a later line; the newlines before it are kept.
			while( lex.getSymb() == LexAn.nl ) {
				lex.srovnej( LexAn.nl );
				id.addNode( new NewLine() );
			}
			// The body is a single statement, which is normally a { } block.
			id.addNode( prikaz() );
			tab.clearAfterMark( mark );
			break;
		default:
			while( lex.getSymb() == LexAn.carka ) { // Kom.
				lex.srovnej( LexAn.carka );
				id.addNode( new Carka() );
				pointer = ""; // Ukazovatel
				while( lex.getSymb() == LexAn.krat ) {
					pointer = pointer + "*";
					lex.srovnej( LexAn.krat );
				}
				i = lex.srovnejIdent();
				n = tab.newIdent( i );
				id.addNode( new Ident( n, pointer, i ) );
			}
			lex.srovnej( LexAn.strednik );
			id.addNode( new Strednik() );
		}
		return id;
	}

	/**
	 * Returns null for an empty list or one that does not start with a type keyword, and setParam
	 * then receives null. Each later parameter must repeat its own type keyword.
	 */
	private Node listIdent() {
		Node res = null;
		if( lex.getSymb() == LexAn.kw ) {
			res = new KeyTyp( lex.srovnejKw() );
			String i = null; // Samy identifikator
			String pointer = ""; // Ukazovatel
			while( lex.getSymb() == LexAn.krat ) {
				pointer = pointer + "*";
				lex.srovnej( LexAn.krat );
			}
			i = lex.srovnejIdent();
			int n = tab.newIdent( i );
			res.addNode( new Ident( n, pointer, i ) );
			while( lex.getSymb() == LexAn.carka ) { // Kom.
				lex.srovnej( LexAn.carka );
				res.addNode( new Carka() );
				res.addNode( new KeyTyp( lex.srovnejKw() ) );
				pointer = ""; // Ukazovatel
				while( lex.getSymb() == LexAn.krat ) {
					pointer = pointer + "*";
					lex.srovnej( LexAn.krat );
				}
				i = lex.srovnejIdent();
				n = tab.newIdent( i );
				res.addNode( new Ident( n, pointer, i ) );
			}
		}
		return res;
	}

	/**
	 * Returns one statement node, or null on a closing brace so the block loop can stop without
	 * consuming the }.
	 */
	private Node prikaz() {
		Node res = null;
		switch( lex.getSymb() ) {
		case LexAn.kw: // Deklaracia prom.
			res = new KeyTyp( lex.srovnejKw() );
			String i = null; // Samy identifikator
			int n; // Index identifikatora
			String pointer = ""; // Ukazovatel
			while( lex.getSymb() == LexAn.krat ) {
				pointer = pointer + "*";
				lex.srovnej( LexAn.krat );
			}
			i = lex.srovnejIdent();
			n = tab.newIdent( i );
			res.addNode( new Ident( n, pointer, i ) );
			while( lex.getSymb() == LexAn.carka ) { // Kom.
				lex.srovnej( LexAn.carka );
				res.addNode( new Carka() );
				pointer = ""; // Ukazovatel
				while( lex.getSymb() == LexAn.krat ) {
					pointer = pointer + "*";
					lex.srovnej( LexAn.krat );
				}
				i = lex.srovnejIdent();
				n = tab.newIdent( i );
				res.addNode( new Ident( n, pointer, i ) );
			}
			lex.srovnej( LexAn.strednik );
			res.addNode( new Strednik() );
			break;
		case LexAn.lslozena: // Blok
			lex.srovnej( LexAn.lslozena );
			int mark = tab.setMark();
			res = new Blok(); // Uzel ktery sa bude odosielat
			Node pom; // Pomocny uzol
			while( ( pom = prikaz() ) != null ) ((Blok)res).addInner( pom );
			lex.srovnej( LexAn.pslozena );
			tab.clearAfterMark( mark );
			break;
		case LexAn.strednik:
			lex.srovnej( LexAn.strednik );
			res = new Strednik();
			break;
		case LexAn.kwfor:
			lex.srovnej( LexAn.kwfor );
			Node a1 = null; // Priradenie v ()
			Node p = null; // Podminka
			Node a2 = null; // Priradenie v ()
			lex.srovnej( LexAn.lzavorka );
			if( lex.getSymb() == LexAn.ident ) {
				i = lex.srovnejIdent();
				// Uses look up the existing index with isIn and make no new entry; the fourth
				// argument true is passed at every use site and never at a declaration.
				n = tab.isIn( i );
				a1 = new Ident( n, "", i, true );
				lex.srovnej( LexAn.rovnase );
				a1.addNode( new Rovnase() );
				a1.addNode( vyraz() );
			}
			lex.srovnej( LexAn.strednik );
			// The condition is parsed only if the next symbol can start an operand; otherwise p
			// stays null, as in "for(;;)".
			if( lex.getSymb() == LexAn.uvozovky || lex.getSymb() == LexAn.num ||
					lex.getSymb() == LexAn.krat || lex.getSymb() == LexAn.ident )
				p = podm();
			lex.srovnej( LexAn.strednik );
			if( lex.getSymb() == LexAn.ident ) {
				String i2 = lex.srovnejIdent();
				int n2 = tab.isIn( i2 );
				a2 = new Ident( n2, "", i2, true );
				lex.srovnej( LexAn.rovnase );
				a2.addNode( new Rovnase() );
				a2.addNode( vyraz() );
			}
			lex.srovnej( LexAn.pzavorka );
			// The body is parsed last, after the closing parenthesis.
			res = new KeyFor( a1, p, a2, prikaz() );
			break;
		case LexAn.kwif:
			lex.srovnej( LexAn.kwif );
			lex.srovnej( LexAn.lzavorka );
			Node p1 = podm(); // Podm.
			lex.srovnej( LexAn.pzavorka );
			Node p3 = prikaz(); // Prikaz
			// A body on a later line follows the newlines before it.
			for( Node q = p3; q instanceof NewLine && lex.getSymb() != LexAn.pslozena; )
				p3.addNode( q = prikaz() );
			// An else may start on a later line; the newlines before it stay with the statement.
			while( lex.getSymb() == LexAn.nl ) {
				lex.srovnej( LexAn.nl );
				p3.addNode( new NewLine() );
			}
			res = new KeyIf( p1, p3 );
			// The else is checked only after any newlines before it have been consumed.
			if( lex.getSymb() == LexAn.kwelse ) {
				lex.srovnej( LexAn.kwelse );
				((KeyIf)res).setElse( prikaz() );
			}
			break;
		case LexAn.kwwhile:
			lex.srovnej( LexAn.kwwhile );
			lex.srovnej( LexAn.lzavorka );
			Node p2 = podm(); // Podm.
			lex.srovnej( LexAn.pzavorka );
			// The body is parsed straight after the ), without the newline handling that if uses.
			res = new KeyWhile( p2, prikaz() );
			break;
		case LexAn.pslozena:
			return null; // Navrat null, konec bloku srovna volajici
		case LexAn.nl:
			lex.srovnej( LexAn.nl );
			res = new NewLine();
			break;
		case LexAn.ident:
			i = lex.srovnejIdent();
			n = tab.isIn( i );
			res = new Ident( n, "", i, true );
			switch( lex.getSymb() ) {
			// An assignment becomes the Ident with children Rovnase and the expression.
			case LexAn.rovnase: // Priradenie
				lex.srovnej( LexAn.rovnase );	
				res.addNode( new Rovnase() );
				res.addNode( vyraz() );
				break;
			case LexAn.lzavorka: // Volanie funkcie
				lex.srovnej( LexAn.lzavorka );
				((Ident)res).setParam( inListIdent() );
				lex.srovnej( LexAn.pzavorka );
				break;
			default:
				System.out.println( "Ocekavan =, (" );
				System.out.println( "Pozice: " + lex.getPos() );
				System.exit( 1 );
			}
			// Both assignments and call statements must end with a semicolon.
			lex.srovnej( LexAn.strednik );
			res.addNode( new Strednik() );
			break;
		// For "**p = 1;" the leading stars give pointer "**" on the assigned Ident.
		case LexAn.krat: // Priradenie na adresu
			pointer = "*";
			lex.srovnej( LexAn.krat );
			while( lex.getSymb() == LexAn.krat ) {
				pointer = pointer + "*";
				lex.srovnej( LexAn.krat );
			}
			i = lex.srovnejIdent();
			n = tab.isIn( i );
			res = new Ident( n, pointer, i, true );
			lex.srovnej( LexAn.rovnase ); // Priradenie
			res.addNode( new Rovnase() );
			res.addNode( vyraz() );
			lex.srovnej( LexAn.strednik );
			res.addNode( new Strednik() );
			break;
		case LexAn.kwreturn: // Return
			lex.srovnej( LexAn.kwreturn );
			// A plain return has no value.
			res = new KeyReturn( lex.getSymb() == LexAn.strednik ? null : vyraz() );
			lex.srovnej( LexAn.strednik );
			res.addNode( new Strednik() );
			break;
		default:
			System.out.println( "Ocekavan {, kwTyp, ident, for, if, while, ;" );
			System.out.println( "Pozice: " + lex.getPos() );
			System.exit( 1 );
		}
		return res;
	}
	
	/**
	 * Operators are chained flat onto the first operand with no precedence; "a + b * c" gives a
	 * with children +, b, *, c.
	 * The * comes as krat, which also marks pointers.
	 */
	private Node vyraz() {
		Node res = operand();
		while( lex.getSymb() == LexAn.op || lex.getSymb() == LexAn.krat ) {
			String op = lex.srovnejOp();
			res.addNode( new Op( op ) );
			res.addNode( operand() );
		}
		return res;
	}
	
	/**
	 * Call arguments are single operands, not full expressions: "f(a, b)" gives a with children
	 * Carka and b. Returns null when no argument starts there.
	 */
	private Node inListIdent() {
		Node res = null;
		if( lex.getSymb() == LexAn.uvozovky || lex.getSymb() == LexAn.num ||
				lex.getSymb() == LexAn.krat || lex.getSymb() == LexAn.ident ) {
			res = operand();
			while( lex.getSymb() == LexAn.carka ) { // Kom.
				lex.srovnej( LexAn.carka );
				res.addNode( new Carka() );
				res.addNode( operand() );
			}
		}
		return res;
	}
	
	/**
	 * A condition is exactly one comparison with no chaining: "a < b" gives a with children Op "<"
	 * and b.
	 */
	private Node podm() {
		Node res = operand();
		String op = lex.srovnejComOp();
		res.addNode( new Op( op ) );
		res.addNode( operand() );
		return res;
	}
	
	/**
	 * Reads a string literal, a number, or an identifier with optional leading stars; an
	 * identifier followed by ( becomes a call whose arguments come from inListIdent.
	 */
	private Node operand() {
		Node res = null;
		String i = null; // Identifikator
		int n; // Index identifiaktora
		String pointer; // Smernik
		switch( lex.getSymb() ) {
		case LexAn.uvozovky:
			lex.srovnej( LexAn.uvozovky );
			// The opening quote was matched as a symbol, so it is added back to the text here.
			res = new Retezec( "\"" + lex.srovnejString( "\"" ) );
			break;
		case LexAn.num:
			res = new Num( lex.srovnejNum() );
			break;
		case LexAn.krat: // Pointer
			pointer = "*";
			lex.srovnej( LexAn.krat );
			while( lex.getSymb() == LexAn.krat ) {
				pointer = pointer + "*";
				lex.srovnej( LexAn.krat );
			}
			i = lex.srovnejIdent();
			n = tab.isIn( i );
			res = new Ident( n, pointer, i, true );
			if( lex.getSymb() == LexAn.lzavorka ) { // Volanie funkcie
				lex.srovnej( LexAn.lzavorka );
				((Ident)res).setParam( inListIdent() );
				lex.srovnej( LexAn.pzavorka );
			}
			break;
		case LexAn.ident:
			i = lex.srovnejIdent();
			n = tab.isIn( i );
			res = new Ident( n, "", i, true );
			if( lex.getSymb() == LexAn.lzavorka ) { // Volanie funkcie
				lex.srovnej( LexAn.lzavorka );
				((Ident)res).setParam( inListIdent() );
				lex.srovnej( LexAn.pzavorka );
			}
			break;
		default:
			System.out.println( "Ocekavan cislo, retezec, identifikator - " + lex.getSymb() );
			System.out.println( "Pozice: " + lex.getPos() );
			System.exit( 1 );
		}
		return res;
	}
	
}
