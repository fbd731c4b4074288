/*
 * Holds one event's display settings (two banner images, a banner URL, background and text colour
 * strings, heading and body font values and a forget-text/URL pair) as a serializable bean whose
 * setters store the argument unchanged and whose getters return it. Nothing is validated or
 * derived. A value read back is exactly the last one set, or null (0 for the int fields) if its
 * setter was never called.
 */
package app.ELRERIX.SetGet;

import java.io.Serializable;

public class EventCSS implements Serializable{
    /**
     * Fixed at 1, so Java serialization treats saved copies as compatible with this class even
     * after fields are added or removed, and added fields read back as null or 0.
     */
    private static final long serialVersionUID = 1L;

    private int eventid;
    private String event_name;
    private String img_banner_1; //img_banner_1
    private String img_banner_2; //2
    private String img_banner_url; //img_banner_url
    private String color_bg; //color_bg
    private String color_bg_1; //color_bg_1
    private String color_bg_1_h; //color_bg_1_h
    private String color_bg_2; //color_bg_2
    private String color_bg_2_h; //color_bg_2_h
    private String text_color; //text_color
    private String text_color_1; //text_color_1
    private String text_color_2; //text_color_2
    private String font_heading;
    /**
     * Unlike font_heading this is an int, so an unset value reads back as 0 rather than null, and
     * a font name cannot be passed here.
     */
    private int font_body;
    private String forget_text;
    private String forget_url;


    public void setEventid(int _eventid)
    {
        this.eventid = _eventid;
    }

    public int getEventid()
    {
        return this.eventid;
    }

    public void setEventname(String _evntname)
    {
        this.event_name = _evntname;
    }

    public String getEventname()
    {
        return this.event_name;
    }


    /**
     * Accessor names do not follow the field names here: img_banner_1 is reached through
     * setTopBanner/getTopBanner and img_banner_2 through the BottomBanner pair, so a search by
     * field name will not find callers.
     */
    public void setTopBanner(String _img_banner_1)
    {
        this.img_banner_1 = _img_banner_1;
    }

    public String getTopBanner()
    {
        return this.img_banner_1;
    }


    public void setBottomBanner(String _img_banner_2)
    {
        this.img_banner_2 = _img_banner_2;
    }

    public String getBottomBanner()
    {
        return this.img_banner_2;
    }


    public void setBannnerUrl(String _img_banner_url)
    {
        this.img_banner_url = _img_banner_url;
    }

    public String getBannnerUrl()
    {
        return this.img_banner_url;
    }

    /**
     * color_bg is reached through setEventBackColor/getEventBackColor. The numbered colour and
     * text fields below use accessors named after the field itself, such as setcolor_bg_1 and
     * gettext_color_2.
     */
    public void setEventBackColor(String _color_bg)
    {
        this.color_bg = _color_bg;
    }

    public String getEventBackColor()
    {
        return this.color_bg;
    }

    public void setcolor_bg_1(String _color)
    {
        this.color_bg_1 = _color;
    }

    public String getcolor_bg_1()
    {
        return this.color_bg_1;
    }

    public void setcolor_bg_1_h(String _color1_h)
    {
        this.color_bg_1_h = _color1_h;
    }

    public String getcolor_bg_1_h()
    {
        return this.color_bg_1_h;
    }

    public void setcolor_bg_2(String _color2)
    {
        this.color_bg_2 = _color2;
    }

    public String getcolor_bg_2()
    {
        return this.color_bg_2;
    }

    public void setcolor_bg_2_h(String _color2_h)
    {
        this.color_bg_2_h = _color2_h;
    }

    public String getcolor_bg_2_h()
    {
        return this.color_bg_2_h;
    }

    public void settext_color(String _txtcolor)
    {
        this.text_color = _txtcolor;
    }

    public String gettext_color()
    {
        return this.text_color;
    }

    public void settext_color_1(String _txtcolor1)
    {
        this.text_color_1 = _txtcolor1;
    }

    public String gettext_color_1()
    {
        return this.text_color_1;
    }

    public void settext_color_2(String _txt2color)
    {
        this.text_color_2 = _txt2color;
    }

    public String gettext_color_2()
    {
        return this.text_color_2;
    }

    public void setfont_heading(String _font_heading)
    {
        this.font_heading = _font_heading;
    }

    public String getfont_heading()
    {
        return this.font_heading;
    }

    public void setfont_body(int _font_body)
    {
        this.font_body = _font_body;
    }

    public int getfont_body()
    {
        return this.font_body;
    }

    public void setforget_text(String _forget_text)
    {
        this.forget_text = _forget_text;
    }

    public String getforget_text()
    {
        return this.forget_text;
    }

    public void setforget_url(String _forgeturl)
    {
        this.forget_url = _forgeturl;
    }

    public String getforget_url()
    {
        return this.forget_url;
    }
}
