/*
 * Simple mutable holder for two strings, filled by the constructor or set field by field.
 */
package app.editor;

public class TextPair {

    public  String first;
    public String second;
    public TextPair(){}
    public TextPair(String first,String second){
        this.first=first;
        this.second=second;
    }


}
