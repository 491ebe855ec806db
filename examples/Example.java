/*
 * A short example: a square with a square hole is triangulated and two points are classified,
 * then a BIM type's label and ancestry are printed.
 */
import javax.vecmath.Point3d;

import melvotra.cad.bim.BIMType;
import melvotra.geometry.objs.GeneralPoly;
import melvotra.geometry.objs.Mesh;

public class Example
{
    public static void main( final String[] args )
    {
        final GeneralPoly ring = new GeneralPoly( new Point3d[][] {
            { new Point3d( 0, 0, 0 ), new Point3d( 4, 0, 0 ), new Point3d( 4, 4, 0 ), new Point3d( 0, 4, 0 ) },
            { new Point3d( 1, 1, 0 ), new Point3d( 1, 3, 0 ), new Point3d( 3, 3, 0 ), new Point3d( 3, 1, 0 ) } } );
        final Mesh mesh = ring.triangulate( 0 );
        System.out.println( "triangles: " + mesh.numTris + ", vertices: " + mesh.vertices.length );
        System.out.println( "(0.5, 2) is " + ring.classify( new Point3d( 0.5, 2, 0 ), 1e-9 ) );
        System.out.println( "(2, 2) is " + ring.classify( new Point3d( 2, 2, 0 ), 1e-9 ) );
        for( BIMType t = BIMType.OpeningElement; t != null; t = t.parent )
        {
            System.out.println( t.name );
        }
    }
}
