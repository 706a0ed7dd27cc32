/*
 * Plain data holder for one stored place, with every attribute, coordinates included, kept as a
 * String. MyDBHandler reads each getter to fill the matching table column and uses the unid as the
 * row key for lookup, update and delete.
 */
package se.elmerix.mappy;

public class Place {
    private String _placename;
    private String _unid;
    private String _latitude;
    private String _longitude;
    private String _description;
    private String _image;
    private String _type;


    /**
     * Leaves every field null; callers fill them through the setters before the place is stored.
     */
    public Place(){
    }

    /**
     * Takes unid first and placename second, which differs from the field order, so arguments must
     * follow this signature.
     */
    public Place(String unid, String placename, String latitude, String longitude, String description, String image, String type){
        this._placename = placename;
        this._unid = unid;
        this._latitude = latitude;
        this._longitude = longitude;
        this._description = description;
        this._image = image;
        this._type = type;

    }
    //getters & setters
    public void setUnid(String unid) {
        this._unid = unid;
    }
    public String getUnid() {
        return _unid;
    }

    public void setPlaceName(String placename) {
        this._placename = placename;
    }
    public String getPlaceName() {
        return _placename;
    }

    public void setLatitude(String latitude) {
        this._latitude = latitude;
    }
    public String getLatitude() {
        return _latitude;
    }

    public void setLongitude(String longitude) {
        this._longitude = longitude;
    }
    public String getLongitude() {
        return _longitude;
    }
    public void setDescription(String desc) {
        this._description = desc;
    }
    public String getDescription() {
        return _description;
    }

    public void setImage(String img) {
        this._image = img;
    }
    public String getImage() {
        return _image;
    }
    public void setType(String type) {
        this._type = type;
    }
    public String getType() {
        return _type;
    }

}
