/*
 * Holds two values together.
 */
package melvotra.util;

/**
 * Both fields are final, so a pair's references never change once it is built.
 */
public class Pair<A, B>
{
    public final A first;
    public final B second;

    public Pair( final A first_, final B second_ )
    {
        first = first_;
        second = second_;
    }
}
