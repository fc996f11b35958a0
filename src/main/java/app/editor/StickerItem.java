package app.editor;

/**
 * Link and title of one sticker. The title also names its saved texture file.
 */
public class StickerItem {

        public  String link;
        public String title;
        public StickerItem(){}
        public StickerItem(String link,String title){
            this.link=link;
            this.title=title;
        }


}
