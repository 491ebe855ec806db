/*
 * Looks up localized labels in the ResourceBundle melvotra.Intl; a missing bundle or key gives
 * the key itself, which is the English label.
 */
package melvotra;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class Intl
{
    private Intl() {}

    public static String intl( final String key )
    {
        try
        {
            return ResourceBundle.getBundle( "melvotra.Intl",
                ResourceBundle.Control.getControl( ResourceBundle.Control.FORMAT_PROPERTIES ) ).getString( key );
        }
        catch( final MissingResourceException e )
        {
            return key;
        }
    }
}
