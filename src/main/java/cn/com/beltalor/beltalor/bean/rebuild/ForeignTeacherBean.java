/*
 * Describes a teacher profile: names, country, Chinese and English descriptions, education,
 * occupation, level, teaching age, default teaching base, linked user id and several photo
 * resource fields. It is a plain data holder with a getter and setter for every field and no
 * logic. Most fields are strings and teachingAge is an int, but five fields are typed Object, so
 * any value the source provides is kept unconverted and callers must check its runtime type before
 * casting.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

public class ForeignTeacherBean {

    /**
     * birthday, like email, phone, photoResourceThumbnailUrl and sex, is an Object; casting it to
     * String or a number without an instanceof check throws ClassCastException when it holds
     * another type, and it may also be null.
     */
    public Object birthday;
    public String chineseDescription;
    public String country;
    /**
     * The default teaching base's id and display name are stored separately; setting one does not
     * update the other.
     */
    public String defaultTeachingBaseId;
    public String defaultTeachingBaseName;
    public String educationBackground;
    public Object email;
    public String englishDescription;
    /**
     * The name is split into firstName and lastName; nothing here joins them, so display code must
     * combine them and handle either being null.
     */
    public String firstName;
    public String id;
    public String lastName;
    public String level;
    public String occupation;
    public Object phone;
    /**
     * Photo data is a resource id plus original, converted and thumbnail URLs; only the thumbnail
     * URL is untyped and needs the same type check as the other Object fields.
     */
    public String photoResourceConvertedUrl;
    public String photoResourceId;
    public Object photoResourceThumbnailUrl;
    public String photoResourceUrl;
    public Object sex;
    /**
     * teachingAge is a primitive int, so a missing value reads as 0 and cannot be told apart from
     * a real 0.
     */
    public int teachingAge;
    public String userId;

    public Object getBirthday() {
        return birthday;
    }

    public String getChineseDescription() {
        return chineseDescription;
    }

    public String getCountry() {
        return country;
    }

    public String getDefaultTeachingBaseId() {
        return defaultTeachingBaseId;
    }

    public String getDefaultTeachingBaseName() {
        return defaultTeachingBaseName;
    }

    public String getEducationBackground() {
        return educationBackground;
    }

    public Object getEmail() {
        return email;
    }

    public String getEnglishDescription() {
        return englishDescription;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLevel() {
        return level;
    }

    public String getOccupation() {
        return occupation;
    }

    public Object getPhone() {
        return phone;
    }

    public String getPhotoResourceConvertedUrl() {
        return photoResourceConvertedUrl;
    }

    public String getPhotoResourceId() {
        return photoResourceId;
    }

    public Object getPhotoResourceThumbnailUrl() {
        return photoResourceThumbnailUrl;
    }

    public String getPhotoResourceUrl() {
        return photoResourceUrl;
    }

    public Object getSex() {
        return sex;
    }

    public int getTeachingAge() {
        return teachingAge;
    }

    public String getUserId() {
        return userId;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public void setChineseDescription(String chineseDescription) {
        this.chineseDescription = chineseDescription;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDefaultTeachingBaseId(String defaultTeachingBaseId) {
        this.defaultTeachingBaseId = defaultTeachingBaseId;
    }

    public void setDefaultTeachingBaseName(String defaultTeachingBaseName) {
        this.defaultTeachingBaseName = defaultTeachingBaseName;
    }

    public void setEducationBackground(String educationBackground) {
        this.educationBackground = educationBackground;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public void setEnglishDescription(String englishDescription) {
        this.englishDescription = englishDescription;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public void setPhotoResourceConvertedUrl(String photoResourceConvertedUrl) {
        this.photoResourceConvertedUrl = photoResourceConvertedUrl;
    }

    public void setPhotoResourceId(String photoResourceId) {
        this.photoResourceId = photoResourceId;
    }

    public void setPhotoResourceThumbnailUrl(Object photoResourceThumbnailUrl) {
        this.photoResourceThumbnailUrl = photoResourceThumbnailUrl;
    }

    public void setPhotoResourceUrl(String photoResourceUrl) {
        this.photoResourceUrl = photoResourceUrl;
    }

    public void setSex(Object sex) {
        this.sex = sex;
    }

    public void setTeachingAge(int teachingAge) {
        this.teachingAge = teachingAge;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
