/*
 * Holds an image url with its name; the empty constructor leaves both null.
 */
package app.editor;

public class ImageItem
{
    public String url;
    public String name;

    public ImageItem()
    {

    }

    public ImageItem(String url,String item)
    {
        this.url=url;
        this.name=item;
    }
}
