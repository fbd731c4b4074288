/*
 * Holds one person record for an event as a serializable bean of plain store-and-return accessors:
 * ids, page title, name, designation, password, auth and username strings, icon and image, bio,
 * two phones, mobile and email. Values are never validated, so each getter returns exactly the
 * last value set, or null or 0 if none was.
 */
package app.ELRERIX.SetGet;

import java.io.Serializable;

public class PeopleList implements Serializable {

    private static final long serialVersionUID = 1L;
    private int eventid, delid;
    /**
     * None of these fields is transient, so Java serialization writes delpwd and delauth along
     * with every other value whenever an instance is serialized.
     */
    private String pgtitle, delname, deldesig, delpwd, delauth, delusername, delicon, delimage, delbio, delph1, delph2, delmobile, delemail;

    /**
     * Each setter sits directly above its getter; calling a setter twice on the same field simply
     * overwrites the earlier value.
     */
    public void setDelId (int _delid )
    {
        this.delid = _delid;
    }
    public int getDelId()
    {
        return this.delid;
    }

    public void setEventId (int _eventid )
    {
        this.eventid = _eventid;
    }
    public int getEventId()
    {
        return this.eventid;
    }

    /**
     * delpwd and delauth are held and returned as the exact strings passed in; this class does no
     * comparison or transformation on them.
     */
    public void setDelPwd (String _delpwd )
    {
        this.delpwd = _delpwd;
    }
    public String getDelPwd()
    {
        return this.delpwd;
    }

    public void setDelAuth (String _delauth )
    {
        this.delauth = _delauth;
    }
    public String getDelAuth()
    {
        return this.delauth;
    }

    public void setDelUserName (String _delusername )
    {
        this.delusername = _delusername;
    }
    public String getDelUserName ()
    {
        return this.delusername;
    }

    public void setDelName  (String _delname )
    {
        this.delname = _delname;
    }
    public String getDelName ()
    {
        return this.delname;
    }

    public void setDelDesig  (String _deldesig )
    {
        this.deldesig = _deldesig;
    }
    public String getDelDesig ()
    {
        return this.deldesig ;
    }

    public void setDelIcon (String _delicon )
    {
        this.delicon = _delicon;
    }
    public String getDelIcon()
    {
        return this.delicon;
    }

    public void setDelImage (String _delimage )
    {
        this.delimage = _delimage;
    }
    public String getDelImage()
    {
        return this.delimage;
    }

    public void setDelBio (String _delbio )
    {
        this.delbio = _delbio;
    }
    public String getDelBio()
    {
        return this.delbio;
    }

    public void setDelPh1 (String _delph1 )
    {
        this.delph1 = _delph1;
    }
    public String getDelPh1()
    {
        return this.delph1;
    }
    public void setDelPh2 (String _delph2 )
    {
        this.delph2 = _delph2;
    }
    public String getDelPh2()
    {
        return this.delph2;
    }

    public void setDelMobile (String _delmob )
    {
        this.delmobile = _delmob;
    }
    public String getDelMobile()
    {
        return this.delmobile;
    }

    public void setDelEmail (String _delemail)
    {
        this.delemail = _delemail;
    }
    public String getDelEmail()
    {
        return this.delemail;
    }

    public void setPgTitle (String _pgtitle)
    {
        this.pgtitle = _pgtitle;
    }

    public String getPgTitle()
    {
        return this.pgtitle;
    }
}
