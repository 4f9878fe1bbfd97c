package drarario;

/**
 * Prirazeni, zapsane jako operator " = ".
 */
public class Rovnase extends Op {
    public Rovnase() {
        super("=");
    }
}
