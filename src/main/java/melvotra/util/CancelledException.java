/*
 * Thrown when a long job such as a pick is cancelled by its caller.
 */
package melvotra.util;

public class CancelledException
    extends Exception
{
    static final long serialVersionUID = 1;
}
