/*
 * Plain holder that pairs a post's title with its image string.
 */
package app.editor;

public class PostItem {
    public String image;
    public String title;
    public PostItem(){};
    public PostItem(String title,String image){
        this.image=image;
        this.title=title;
    }

}
