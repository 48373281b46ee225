package unnamed;

/**
 * Texts of the help and about screens, set by KMidlet. pages[0] holds the topic titles and
 * pages[1] the page bodies, index for index; '*' separates lines.
 */
public final class HelpData
{
    public static String publisherInfo;
    public static String[][] pages;

    public static void setPages(String[][] p)
    {
        pages = new String[p.length][];
        for (int i = 0; i < p.length; i++)
        {
            pages[i] = new String[p[i].length];
            System.arraycopy(p[i], 0, pages[i], 0, p[i].length);
        }
    }
}
