/*
 * A curve, such as a face's boundary.
 */
package melvotra.geometry.objs;

public interface ICurve
{
}
