/*
 * Carries one gallery image record (event id, image id, title, content, source and gallery title)
 * plus an isSubMenu int, as a serializable bean with plain store-and-return accessors and no
 * validation; ints read 0 and strings null until set.
 */
package app.ELRERIX.SetGet;

import java.io.Serializable;

public class EventGallery implements Serializable {
    private static final long serialVersionUID = 1L;

    private int eventid;
    private int imgid;
    private String imgtitle;
    private String imgcontent;
    private String imgsrc;
    private String gallerytitle;
    private int isSubMenu;

    public void setEventid(int _eventid)
    {
        this.eventid = _eventid;
    }

    public int getEventid()
    {
        return this.eventid;
    }

    public void setImgid(int _imgid)
    {
        this.imgid = _imgid;
    }

    public int getImgid()
    {
        return this.imgid;
    }

    public void setImgTitle(String _imgtitle)
    {
        this.imgtitle = _imgtitle;
    }

    /**
     * Getter capitalisation differs from the setters (setImgTitle/getimgTitle,
     * setGalleryTitle/getgalleryTitle), so each pair must be matched by its exact name.
     */
    public String getimgTitle()
    {
        return this.imgtitle;
    }

    public void setImgContent(String _imgcontent)
    {
        this.imgcontent = _imgcontent;
    }

    public String getImgContent()
    {
        return this.imgcontent;
    }

    public void setImgSrc(String _imgsrc)
    {
        this.imgsrc = _imgsrc;
    }

    public String getImgSrc()
    {
        return this.imgsrc;
    }

    public void setGalleryTitle(String _gallerytitle)
    {
        this.gallerytitle = _gallerytitle;
    }

    public String getgalleryTitle()
    {
        return this.gallerytitle;
    }

    public void setisSubMenu(int _isSubmenu)
    {
        this.isSubMenu = _isSubmenu;
    }

    public int getisSubMenu()
    {
        return this.isSubMenu;
    }



}
