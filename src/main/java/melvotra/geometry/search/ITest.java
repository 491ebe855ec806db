/*
 * A yes-or-no test on an object, used to prune searches.
 */
package melvotra.geometry.search;

public interface ITest<T>
{
    public boolean test( final T obj );
}
