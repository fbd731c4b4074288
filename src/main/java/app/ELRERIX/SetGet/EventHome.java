/*
 * Holds one item record for an event: a refid and parentRefid, display text, icon, type string,
 * link and an isSubMenu int, stored by setters and returned unchanged by getters. No check here
 * ties parentRefid to an existing refid; that link is left to whatever reads the records.
 */
package app.ELRERIX.SetGet;

import java.io.Serializable;

public class EventHome implements Serializable{
    private static final long serialVersionUID = 1L;

    private int eventid;
    private int refid;
    private String text;
    private String img_icon;
    private String type;
    private String link;
    /**
     * An int, so an entry whose parent was never set reports 0, which a caller cannot tell apart
     * from a parent explicitly set to 0.
     */
    private int parentRefid;
    private int isSubMenu;

    public void setEventid(int _eventid)
    {
        this.eventid = _eventid;
    }

    public int getEventid()
    {
        return this.eventid;
    }

    public void setimg_icon(String _img_icon)
    {
        this.img_icon = _img_icon;
    }

    public String getimg_icon()
    {
        return this.img_icon;
    }

    public void settext(String _text)
    {
        this.text = _text;
    }

    public String gettext()
    {
        return this.text;
    }

    public void settype(String _type)
    {
        this.type = _type;
    }

    public String gettype()
    {
        return this.type;
    }

    public void setrefid(int _refid)
    {
        this.refid = _refid;
    }

    public int getrefid()
    {
        return this.refid;
    }

    public void setlink(String _link)
    {
        this.link = _link;
    }

    public String getlink()
    {
        return this.link;
    }


    public void setissubmenu(int _submenu)
    {
        this.isSubMenu = _submenu;
    }

    public int getissubmenu()
    {
        return this.isSubMenu;
    }


    public void setParentRefid(int _parentref)
    {
        this.parentRefid = _parentref;
    }

    public int getParentRefid()
    {
        return this.parentRefid;
    }
}
