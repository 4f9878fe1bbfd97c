package drarario;

import java.io.File;

/**
 * Recursive-descent parser over the numeric symbols from LexAn that builds a node tree; declared
 * names go into IdentTab with newIdent, and used names are looked up with isIn.
 */
public class Parser {

	private LexAn lex = null;
	private IdentTab tab = null;

	public Parser( File file ) {
		lex = new LexAn( file );
		tab = new IdentTab();
	}

	public MainNode program() {
		MainNode res = new MainNode(); // Uzel ktery se bude posilat
		// Reads top-level items to the end of the input, where it returns the collected nodes.
		while( true ) {
			switch(lex.getSymb()) {
			case 1:
				lex.srovnej( 1 );
				res.addNode( preprocesor() );
				break;
			case 2:
				lex.srovnej( 2 );
				res.addNode( new BigComment( lex.srovnejString( "*/" ) ) );
				break;
			case 3:
				// The type keyword is added as its own node, and the definition that follows
				// becomes the next sibling.
				res.addNode( new KeyTyp( lex.srovnejKw() ) );
				res.addNode( definice() );
				break;
			case 4:
				lex.srovnej( 4 );
				res.addNode( new NewLine() );
				break;
			case -1:
				return res;
			default:
				System.out.println( "Ocekavan #, /*, kwTyp, nl" );
				System.out.println( "Pozice: " + lex.getPos() );
				System.exit( 1 );
			}
		}
	}
	
	private Node preprocesor() {
		Preprocesor act = new Preprocesor(); // Aktualne preprocesor
		switch( lex.getSymb() ) {
		case 5:
			lex.srovnej( 5 );
			act.setKw( "include" );
			switch( lex.getSymb() ) {
			case 7:
				lex.srovnej( 7 );
				// The angle bracket is written escaped because Preprocesor.print copies this text
				// straight into HTML.
				act.setWhat( "&lt;" + lex.srovnejString( ">" ) );
				lex.srovnej( 4 );
				break;
			case 9:
				lex.srovnej( 9 );
				// The opening quote was already matched, so it is put back in front of the text.
				act.setWhat( "\"" + lex.srovnejString( "\"" ) );
				lex.srovnej( 4 );
				break;
			default:
				System.out.println( "Ocekavan \", <" );
				System.out.println( "Pozice: " + lex.getPos() );
				System.exit( 1 );
			}
			break;
		case 6:
			lex.srovnej( 6 );
			act.setKw( "define" );
			String i = null; // Identifikator do IT
			if( lex.getSymb() == 11 )
				i = lex.srovnejIdent();
			else {
				System.out.println( "Ocekavan identifikator" );
				System.out.println( "Pozice: " + lex.getPos() );
				System.exit( 1 );
			}
			String a = lex.srovnejString( "\n" ); // Vse co je v # riadku nez \n
			// Only a define with a non-blank rest of line registers its name in the table; a bare
			// name is kept as plain text.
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
	
	private Node definice() {
		String pointer = ""; // Ukazovatel
		while( lex.getSymb() == 12 ) {
			pointer = pointer + "*";
			lex.srovnej( 12 );
		}
		String i = lex.srovnejIdent();
		int n = tab.newIdent( i );
		Ident id = new Ident( n, pointer, i ); // Identifikator
		switch( lex.getSymb() ) {
		case 13:
			lex.srovnej( 13 );
			// The mark is set after the function name is registered, so the name survives while
			// the parameters and the body's locals are dropped at clearAfterMark.
			int mark = tab.setMark();
			id.setParam( listIdent() );
			lex.srovnej( 14 );
			// The body may start on a later line; the newlines before it are kept.
			while( lex.getSymb() == 4 ) {
				lex.srovnej( 4 );
				id.addNode( new NewLine() );
			}
			id.addNode( prikaz() );
			tab.clearAfterMark( mark );
			break;
		default:
			while( lex.getSymb() == 15 ) { // Kom.
				lex.srovnej( 15 );
				id.addNode( new Carka() );
				// The stars are reset for each name after a comma, so in "a, *b" only b is a
				// pointer.
				pointer = ""; // Ukazovatel
				while( lex.getSymb() == 12 ) {
					pointer = pointer + "*";
					lex.srovnej( 12 );
				}
				i = lex.srovnejIdent();
				n = tab.newIdent( i );
				id.addNode( new Ident( n, pointer, i ) );
			}
			lex.srovnej( 16 );
			id.addNode( new Strednik() );
		}
		return id;
	}

	private Node listIdent() {
		Node res = null;
		// Returns null for an empty parameter list; every parameter needs its own type keyword.
		if( lex.getSymb() == 3 ) {
			res = new KeyTyp( lex.srovnejKw() );
			String i = null; // Samy identifikator
			String pointer = ""; // Ukazovatel
			while( lex.getSymb() == 12 ) {
				pointer = pointer + "*";
				lex.srovnej( 12 );
			}
			i = lex.srovnejIdent();
			int n = tab.newIdent( i );
			res.addNode( new Ident( n, pointer, i ) );
			while( lex.getSymb() == 15 ) { // Kom.
				lex.srovnej( 15 );
				res.addNode( new Carka() );
				res.addNode( new KeyTyp( lex.srovnejKw() ) );
				pointer = ""; // Ukazovatel
				while( lex.getSymb() == 12 ) {
					pointer = pointer + "*";
					lex.srovnej( 12 );
				}
				i = lex.srovnejIdent();
				n = tab.newIdent( i );
				res.addNode( new Ident( n, pointer, i ) );
			}
		}
		return res;
	}

	private Node prikaz() {
		Node res = null;
		switch( lex.getSymb() ) {
		case 3: // Deklaracia prom.
			res = new KeyTyp( lex.srovnejKw() );
			String i = null; // Samy identifikator
			int n; // Index identifikatora
			String pointer = ""; // Ukazovatel
			while( lex.getSymb() == 12 ) {
				pointer = pointer + "*";
				lex.srovnej( 12 );
			}
			i = lex.srovnejIdent();
			n = tab.newIdent( i );
			res.addNode( new Ident( n, pointer, i ) );
			while( lex.getSymb() == 15 ) { // Kom.
				lex.srovnej( 15 );
				res.addNode( new Carka() );
				pointer = ""; // Ukazovatel
				while( lex.getSymb() == 12 ) {
					pointer = pointer + "*";
					lex.srovnej( 12 );
				}
				i = lex.srovnejIdent();
				n = tab.newIdent( i );
				res.addNode( new Ident( n, pointer, i ) );
			}
			lex.srovnej( 16 );
			res.addNode( new Strednik() );
			break;
		case 20: // Blok
			lex.srovnej( 20 );
			// Names declared inside the block are removed when it closes.
			int mark = tab.setMark();
			res = new Blok(); // Uzel ktery sa bude odosielat
			Node pom; // Pomocny uzol
			while( ( pom = prikaz() ) != null ) ((Blok)res).addInner( pom );
			lex.srovnej( 21 );
			tab.clearAfterMark( mark );
			break;
		case 16:
			lex.srovnej( 16 );
			res = new Strednik();
			break;
		case 17:
			lex.srovnej( 17 );
			Node a1 = null; // Priradenie v ()
			Node p = null; // Podminka
			Node a2 = null; // Priradenie v ()
			lex.srovnej( 13 );
			if( lex.getSymb() == 11 ) {
				i = lex.srovnejIdent();
				n = tab.isIn( i );
				a1 = new Ident( n, "", i, true );
				lex.srovnej( 22 );
				a1.addNode( new Rovnase() );
				a1.addNode( vyraz() );
			}
			lex.srovnej( 16 );
			// The condition is optional and is parsed only if the symbol can start an operand,
			// using the same set that operand accepts.
			if( lex.getSymb() == 9 || lex.getSymb() == 26 ||
					lex.getSymb() == 12 || lex.getSymb() == 11 )
				p = podm();
			lex.srovnej( 16 );
			if( lex.getSymb() == 11 ) {
				String i2 = lex.srovnejIdent();
				int n2 = tab.isIn( i2 );
				a2 = new Ident( n2, "", i2, true );
				lex.srovnej( 22 );
				a2.addNode( new Rovnase() );
				a2.addNode( vyraz() );
			}
			lex.srovnej( 14 );
			res = new KeyFor( a1, p, a2, prikaz() );
			break;
		case 18:
			lex.srovnej( 18 );
			lex.srovnej( 13 );
			Node p1 = podm(); // Podm.
			lex.srovnej( 14 );
			Node p3 = prikaz(); // Prikaz
			// A body on a later line follows the newlines before it.
			for( Node q = p3; q instanceof NewLine && lex.getSymb() != 21; )
				p3.addNode( q = prikaz() );
			// An else may start on a later line; the newlines before it stay with the statement.
			while( lex.getSymb() == 4 ) {
				lex.srovnej( 4 );
				p3.addNode( new NewLine() );
			}
			res = new KeyIf( p1, p3 );
			// An else is checked right after the inner statement, so it binds to the nearest if.
			if( lex.getSymb() == 23 ) {
				lex.srovnej( 23 );
				((KeyIf)res).setElse( prikaz() );
			}
			break;
		case 19:
			lex.srovnej( 19 );
			lex.srovnej( 13 );
			Node p2 = podm(); // Podm.
			lex.srovnej( 14 );
			res = new KeyWhile( p2, prikaz() );
			break;
		case 21:
			// The symbol is not consumed, because the caller matches the block end.
			return null; // Navrat null, konec bloku srovna volajici
		case 4:
			lex.srovnej( 4 );
			res = new NewLine();
			break;
		case 11:
			i = lex.srovnejIdent();
			n = tab.isIn( i );
			res = new Ident( n, "", i, true );
			switch( lex.getSymb() ) {
			case 22: // Priradenie
				lex.srovnej( 22 );	
				res.addNode( new Rovnase() );
				res.addNode( vyraz() );
				break;
			case 13: // Volanie funkcie
				lex.srovnej( 13 );
				((Ident)res).setParam( inListIdent() );
				lex.srovnej( 14 );
				break;
			default:
				System.out.println( "Ocekavan =, (" );
				System.out.println( "Pozice: " + lex.getPos() );
				System.exit( 1 );
			}
			lex.srovnej( 16 );
			res.addNode( new Strednik() );
			break;
		case 12: // Priradenie na adresu
			pointer = "*";
			lex.srovnej( 12 );
			while( lex.getSymb() == 12 ) {
				pointer = pointer + "*";
				lex.srovnej( 12 );
			}
			i = lex.srovnejIdent();
			n = tab.isIn( i );
			res = new Ident( n, pointer, i, true );
			lex.srovnej( 22 ); // Priradenie
			res.addNode( new Rovnase() );
			res.addNode( vyraz() );
			lex.srovnej( 16 );
			res.addNode( new Strednik() );
			break;
		case 28: // Return
			lex.srovnej( 28 );
			// A plain return has no value.
			res = new KeyReturn( lex.getSymb() == 16 ? null : vyraz() );
			lex.srovnej( 16 );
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
	 * with children +, b, *, c. The * comes as krat, which also marks pointers.
	 */
	private Node vyraz() {
		Node res = operand();
		while( lex.getSymb() == 24 || lex.getSymb() == 12 ) {
			String op = lex.srovnejOp();
			res.addNode( new Op( op ) );
			res.addNode( operand() );
		}
		return res;
	}
	
	private Node inListIdent() {
		Node res = null;
		// Returns null when the call has no arguments.
		if( lex.getSymb() == 9 || lex.getSymb() == 26 ||
				lex.getSymb() == 12 || lex.getSymb() == 11 ) {
			res = operand();
			while( lex.getSymb() == 15 ) { // Kom.
				lex.srovnej( 15 );
				res.addNode( new Carka() );
				res.addNode( operand() );
			}
		}
		return res;
	}
	
	/**
	 * Exactly one comparison operator is required, with one operand on each side.
	 */
	private Node podm() {
		Node res = operand();
		String op = lex.srovnejComOp();
		res.addNode( new Op( op ) );
		res.addNode( operand() );
		return res;
	}
	
	private Node operand() {
		Node res = null;
		String i = null; // Identifikator
		int n; // Index identifiaktora
		String pointer; // Smernik
		switch( lex.getSymb() ) {
		case 9:
			lex.srovnej( 9 );
			res = new Retezec( "\"" + lex.srovnejString( "\"" ) );
			break;
		case 26:
			res = new Num( lex.srovnejNum() );
			break;
		case 12: // Pointer
			pointer = "*";
			lex.srovnej( 12 );
			while( lex.getSymb() == 12 ) {
				pointer = pointer + "*";
				lex.srovnej( 12 );
			}
			i = lex.srovnejIdent();
			n = tab.isIn( i );
			res = new Ident( n, pointer, i, true );
			if( lex.getSymb() == 13 ) { // Volanie funkcie
				lex.srovnej( 13 );
				((Ident)res).setParam( inListIdent() );
				lex.srovnej( 14 );
			}
			break;
		case 11:
			i = lex.srovnejIdent();
			n = tab.isIn( i );
			res = new Ident( n, "", i, true );
			if( lex.getSymb() == 13 ) { // Volanie funkcie
				lex.srovnej( 13 );
				((Ident)res).setParam( inListIdent() );
				lex.srovnej( 14 );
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
