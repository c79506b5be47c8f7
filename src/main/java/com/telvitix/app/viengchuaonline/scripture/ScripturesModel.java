/*
 * A plain data holder for one scripture: a title, used for list rows and for naming its content
 * asset, and the full text shown on its detail page. Both fields stay null until set.
 */
package com.telvitix.app.viengchuaonline.scripture;

public class ScripturesModel {

    private String titleScripture;
    private String contentScripture;

    public ScripturesModel() {

    }

    public ScripturesModel(String title, String content) {
        this.titleScripture = title;
        this.contentScripture = content;
    }

    public String getTitleScripture() {
        return titleScripture;
    }

    public void setTitleScripture(String titleScripture) {
        this.titleScripture = titleScripture;
    }

    public String getContentScripture() {
        return contentScripture;
    }

    public void setContentScripture(String contentScripture) {
        this.contentScripture = contentScripture;
    }

}
