/*
 * Holds one exhibitor record for an event as a serializable bean: ids, a page title, category,
 * name, booth, contact person, icon and image, two phones, mail, link, address, description and a
 * bookmark int. Setters store arguments unchanged and getters return them, so values are null or 0
 * until set and nothing is checked or trimmed.
 */
package app.ELRERIX.SetGet;

import java.io.Serializable;

public class ExhibitorList implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Three ints and thirteen strings are declared on these two lines; each one added to either
     * list needs its own setter and getter written by hand to be reachable.
     */
    private int  exid, eventid, isBookmarked;
    private String pgtitle, excat, exname, exbooth, experson, exicon, eximage, exphone1, exphone2, exmail, exlink, exadd, exdesc;

    public void setEventId(int _evntid)
    {
        this.eventid = _evntid;
    }

    public int getEventId()
    {
        return this.eventid;
    }

    public void setPgTitle(String _pgtitle)
    {
        this.pgtitle = _pgtitle;
    }

    public String getPgTitle()
    {
        return this.pgtitle;
    }

    /**
     * The id pair is named setExId and getExid, differing in case, so both spellings are needed
     * when wiring this field.
     */
    public void setExId(int _exid)
    {
        this.exid = _exid;
    }

    public int getExid()
    {
        return this.exid;
    }

    public void setExCat(String _excat)
    {
        this.excat = _excat;
    }

    public String getExCat()
    {
        return this.excat;
    }

    public void setExName (String _exname)
    {
        this.exname = _exname;
    }

    public String getExName()
    {
        return this.exname;
    }

    public void setExBooth(String _exbooth)
    {
        this.exbooth = _exbooth;
    }

    public String getExBooth()
    {
        return this.exbooth;
    }

    public void setExPerson (String _experson)
    {
        this.experson = _experson;
    }

    public String getExPerson()
    {
        return this.experson;
    }

    public void setExIcon (String _exicon)
    {
        this.exicon = _exicon;
    }

    public String getExIcon()
    {
        return this.exicon;
    }

    public void setExImage (String _eximage)
    {
        this.eximage = _eximage;
    }

    public String getExImage()
    {
        return this.eximage;
    }

    public void setExPhone1 (String _exphone1)
    {
        this.exphone1 = _exphone1;
    }

    public String getExPhone1()
    {
        return this.exphone1;
    }

    public void setExPhone2 (String _exphone2)
    {
        this.exphone2 = _exphone2;
    }

    public String getExPhone2()
    {
        return this.exphone2;
    }

    public void setExMail (String _exmail)
    {
        this.exmail = _exmail;
    }

    public String getExMail()
    {
        return this.exmail;
    }

    public void setExLink (String _exlink)
    {
        this.exlink = _exlink;
    }

    public String getExLink()
    {
        return this.exlink;
    }
    public void setExAdd(String _exadd)
    {
        this.exadd = _exadd;
    }

    public String getExAdd()
    {
        return this.exadd;
    }



    public void setExDesc (String _exdesc)
    {
        this.exdesc = _exdesc;
    }

    public String getExDesc()
    {
        return this.exdesc;
    }

    /**
     * The bookmark value is set through setisBookmarked but read through getExisBookmarked; it is
     * an int and reads 0 until set.
     */
    public void setisBookmarked(int _isbookmarked)
    {
        this.isBookmarked = _isbookmarked;
    }

    public int getExisBookmarked()
    {
        return this.isBookmarked;
    }
}
