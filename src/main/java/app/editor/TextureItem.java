/*
 * Plain data holder for one entry in the texture grid.
 */
package app.editor;

/**
 * Link and title of one texture. The title also names its saved texture file.
 */
public class TextureItem {

        public  String link;
        public String title;
        /**
         * The no-argument constructor leaves both fields null.
         */
        public TextureItem(){}
        public TextureItem(String link,String title){
            this.link=link;
            this.title=title;
        }


}
