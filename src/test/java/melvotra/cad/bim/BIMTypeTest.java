/*
 * Tests the BIM type tree's labels and ancestry.
 */
package melvotra.cad.bim;

import static org.junit.Assert.*;

import org.junit.Test;

public class BIMTypeTest
{
    @Test
    public void labels()
    {
        assertEquals( "Door", BIMType.Door.name );
        // A label keeps the spaces between its words: OpeningElement reads as "Opening Element".
        assertEquals( "Opening Element", BIMType.OpeningElement.name );
        assertEquals( "Product", BIMType.Product.name );
    }

    @Test
    public void ancestry()
    {
        assertTrue( BIMType.OpeningElement.isDescendentOf( BIMType.FeatureElement ) );
        // Door is asserted not to fall under FeatureElement, so ancestry does not hold for every
        // pair.
        assertFalse( BIMType.Door.isDescendentOf( BIMType.FeatureElement ) );
        // isAncestorOf is checked as the mirror of isDescendentOf on the same two pairs.
        assertTrue( BIMType.FeatureElement.isAncestorOf( BIMType.OpeningElement ) );
        assertFalse( BIMType.FeatureElement.isAncestorOf( BIMType.Door ) );
        assertTrue( BIMType.Wall.isDescendentOf( BIMType.Product ) );
    }
}
