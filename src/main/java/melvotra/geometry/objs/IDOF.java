/*
 * The degrees of freedom an object has when it is manipulated.
 */
package melvotra.geometry.objs;

public interface IDOF
{
    /** Free to move in every way. */
    public static final IDOF FREE = new IDOF() {};
}
