package com.talrevan.models;

import io.realm.RealmList;

import java.util.Date;
import java.util.List;

/**
 * Because categories is a RealmList, every implementer depends on Realm types.
 */
public interface IProfileBase {
    String getId();
    void setId(String id);
    String getUsername();
    void setUsername(String username);
    String getSmallPictureUrl();
    void setSmallPictureUrl(String smallPictureUrl);
    String getPictureUrl();
    void setPictureUrl(String pictureUrl);
    String getBiography();
    void setBiography(String biography);
    String getFacebookUserId();
    void setFacebookUserId(String facebookUserId);
    String getEmailAddress();
    void setEmailAddress(String emailAddress);
    RealmList<RealmString> getCategories();
    void setCategories(RealmList<RealmString> categories);
    Date getBirthDate();
    void setBirthDate(Date birthDate);
    String getGender();
    void setGender(String gender);
    String getCity();
    void setCity(String city);

    /** True if the user has a private account, false otherwise. */
    boolean isPrivate();

    /** True if devices associated with this user allow logs to be uploaded. */
    boolean isLogUploadRequested();

    /** True if user wants to receive battle requests, false otherwise */
    boolean acceptsBattles();
    /**
     * Writes the flag that acceptsBattles() reads back.
     */
    void setAcceptsBattles(boolean acceptsBattles);
    /**
     * An enum to identify profile badges.
     */
    enum Badge {
        // Badge lookups return nullable resource ids, so a badge can map to no resource.
        AMBASSADOR,
        OFFICIAL,
        BEATMAKER,
        CONTEST_WINNER
    }

    /**
     * A method to retrieve all of a profile's badges.
     *
     * @return all of a profile's badges.
     */
    List<Integer> allBadges();

    /**
     * A method used to transform `Badge` enums to resource ids.
     *
     * @param badges badges to transform.
     *
     * @return a list of resource ids.
     */
    List<Integer> getResourceForBadges(Badge... badges);
}
