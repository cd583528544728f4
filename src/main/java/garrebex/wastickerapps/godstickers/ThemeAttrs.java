/*
 * Exposes a one-element int array holding a raw attribute resource identifier.
 */
package garrebex.wastickerapps.godstickers;

public final class ThemeAttrs {

    public static final int[] themeAttrs = {2130903419};
}
