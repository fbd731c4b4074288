/*
 * Summarises one event for a list: id, icon, category, name, short code, start and end dates,
 * city, venue, description, splash and login settings and a marked value. Every field is public,
 * so callers can read or write them directly as well as through the accessors, and both routes see
 * the same value.
 */
package app.ELRERIX.SetGet;

import java.io.Serializable;

public class EventListInfo implements Serializable {

    /**
     * Fixed at 1, so saved instances keep deserializing after field changes, with any added field
     * read back as null or 0.
     */
    private static final long serialVersionUID = 1L;

    public int event_id;
    public String event_icon;
    public String event_category;
    public String event_name;
    public String event_shortcode;
    /**
     * Start and end dates are kept as plain strings; nothing here parses, compares or orders them,
     * so a start later than the end is stored as given.
     */
    public String event_start_date;
    public String event_end_date;
    public String event_city;
    public String event_venue;
    public String event_description;
    /**
     * These splash and login values are ints that read 0 until set; the accessor pair for
     * event_splash_login is named getEventLogin/setEventLogin rather than after the field.
     */
    public int event_splash_skip;
    public int event_splash_login;
    public String event_splash_img_path;
    public int event_log_required;

    /**
     * Stored as a String, unlike the int values above, so it reads null rather than 0 when it was
     * never set.
     */
    public String event_isMarked;

    /**
    * Getters and Setters
    * */
    public int getEventId() {
        return event_id;
    }
    public void setEventId(int event_id) {
        this.event_id = event_id;
    }

    public String getEventIcon() {
        return event_icon;
    }
    public void setEventIcon(String event_icon) {
        this.event_icon = event_icon;
    }

    public String getEventName() {
        return event_name;
    }
    public void setEventName(String event_name) {
        this.event_name = event_name;
    }

    /**
     * event_description is exposed under the shorter name EventDesc; the use of this. here and its
     * absence in neighbouring accessors make no difference to the value stored or returned.
     */
    public String getEventDesc()
    {
        return this.event_description;
    }
    public void setEventDesc(String _event_desc)
    {
        this.event_description = _event_desc;
    }

    public String getEventShortCode() {
        return event_shortcode;
    }
    public void setEventShortCode(String event_shortcode) {
        this.event_shortcode = event_shortcode;
    }

    public String getEventStartDate() {
        return this.event_start_date;
    }
    public void setEventStartDate(String event_start_date_string) {
        this.event_start_date = event_start_date_string;
    }

    public String getEventEndDate() {
        return this.event_end_date;
    }
    public void setEventEndDate(String event_end_date_string) {
        this.event_end_date = event_end_date_string;
    }

    public String getEventCityName() {
        return this.event_city;
    }
    public void setEventCityName(String event_city_name) {
        this.event_city = event_city_name;
    }

    public String getEventVenueName() {
        return this.event_venue;
    }
    public void setEventVenueName(String event_venue_name) {
        this.event_venue = event_venue_name;
    }

    public String getEventCategory() {
        return event_category;
    }
    public void setEventCategory(String event_category) {
        this.event_category = event_category;
    }

    public int getEventSplashSkip() {
        return event_splash_skip;
    }
    public void setEventSplashSkip(int _event_splash_skip)
    {
        this.event_splash_skip = _event_splash_skip;
    }

    public int getEventLogin() {
        return this.event_splash_login;
    }
    public void setEventLogin(int _event_splash_login)
    {
        this.event_splash_login = _event_splash_login;
    }

    public String getEventSplashImgPath() {
        return event_splash_img_path;
    }
    public void setEventSplashImgPath(String _event_splash_img_path)
    {
        this.event_splash_img_path = _event_splash_img_path;
    }

    public int getEventLogRequired() {
        return event_log_required;
    }
    public void setEventLogRequired(int _event_log_required)
    {
        this.event_log_required = _event_log_required;
    }

    public String getEventisMarked() {
        return event_isMarked;
    }
    public void setEventisMarked(String _event_isMarked)
    {
        this.event_isMarked = _event_isMarked;
    }


}
