/*
 * Models one configuration document as nested beans: top-level color, ads, about and notification
 * sections plus lists of content pages and banners, each a static nested class of String fields.
 * Nothing here parses or validates. Every setter stores the reference it is given and every getter
 * returns it unchanged, so null stays null and lists are shared, not copied. UserAuthen keeps one
 * instance in its static jsonData field for the whole app.
 */
package com.oblevio.model;

import java.util.List;

/**
 * Every section and list starts null until its setter runs, so readers must check getColor(),
 * getAds(), getAbout() and the rest before dereferencing.
 */
public class JsonData {

    /**
     * color code section
     */
    private ColorBean color;

    /**
     * Returns null when no color section was set.
     */
    public ColorBean getColor() {
        return color;
    }

    public void setColor(ColorBean color) {
        this.color = color;
    }





    /**
     * json data ads bean
     */
    private AdsBean Ads;

    public AdsBean getAds() {
        return Ads;
    }

    /**
     * Stores the given reference as is; passing null clears the ads section.
     */
    public void setAds(AdsBean Ads) {
        this.Ads = Ads;
    }


    /**
     * json about data section.
     */
    private AboutBean About;

    public AboutBean getAbout() {
        return About;
    }

    public void setAbout(AboutBean About) {
        this.About = About;
    }




    /**
     * get badge count
     */
    private NotificationBean Notification;

    public NotificationBean getNotification() {
        return Notification;
    }

    public void setNotification(NotificationBean Notification) {
        this.Notification = Notification;
    }


    /**
     * json array list
     */

    private List<ContentBean> Content;

    /**
     * Returns the stored list itself, so adding or removing through it changes this bean for every
     * holder; an absent list is null, not empty.
     */
    public List<ContentBean> getContent() {
        return Content;
    }

    /**
     * Keeps the caller's list rather than a copy, so the caller's later edits show through
     * getContent().
     */
    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }


    /**
     * json array list
     */

    private List<BannerBean> Banner;

    public List<BannerBean> getBanner() {
        return Banner;
    }

    public void setBanner(List<BannerBean> Banner) {
        this.Banner = Banner;
    }



    /**
     * One banner entry; bnn_type is a String even for numeric codes such as the sample 1, so
     * callers compare or parse it themselves.
     */
    public static class BannerBean {
        /**
         * bnn_type : 1
         * bnn_url : link url
         * bnn_bg : background image url
         */

        private String bnn_type;
        private String bnn_url;
        private String bnn_bg;

        public String getBnn_type() {
            return bnn_type;
        }

        public void setBnn_type(String bnn_type) {
            this.bnn_type = bnn_type;
        }

        public String getBnn_url() {
            return bnn_url;
        }

        public void setBnn_url(String bnn_url) {
            this.bnn_url = bnn_url;
        }

        public String getBnn_bg() {
            return bnn_bg;
        }

        public void setBnn_bg(String bnn_bg) {
            this.bnn_bg = bnn_bg;
        }
    }

    /**
     * One content page; datas holds markup text per the sample, kept verbatim with no escaping,
     * and types holds codes like 8 as text.
     */
    public static class ContentBean {
        /**
         * types : 8
         * bnn_status : open
         * bg_image : background image url
         * title : content title
         * datas : css / html content
         */

        private String types;
        /**
         * Free text such as the sample open; no set of allowed values is enforced, so any string,
         * including null, is kept.
         */
        private String bnn_status;
        private String bg_image;
        private String title;
        private String datas;

        public String getTypes() {
            return types;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public String getBnn_status() {
            return bnn_status;
        }

        public void setBnn_status(String bnn_status) {
            this.bnn_status = bnn_status;
        }

        public String getBg_image() {
            return bg_image;
        }

        public void setBg_image(String bg_image) {
            this.bg_image = bg_image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDatas() {
            return datas;
        }

        public void setDatas(String datas) {
            this.datas = datas;
        }
    }



    /**
     * The badge count is text, "0" in the sample; turning it into a number, e.g.
     * Integer.parseInt("0") giving 0, is left to callers and throws NumberFormatException on
     * non-numeric or null text.
     */
    public static class NotificationBean {
        /**
         * badge : 0
         */

        private String badge;

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }
    }


    /**
     * Contact and description fields, all Strings; about_address_type is a code kept as text, like
     * the sample 1, beside the free-form about_address.
     */
    public static class AboutBean {
        /**
         * about_name : Title
         * about_logo : logo image url
         * about_desc : html description
         * about_tel : phone number
         * about_mail : e-mail address
         * about_web : web site url
         * about_address_type : 1
         * about_address : address text
         */

        private String about_name;
        private String about_logo;
        private String about_desc;
        private String about_tel;
        private String about_mail;
        private String about_web;
        private String about_address_type;
        private String about_address;

        public String getAbout_name() {
            return about_name;
        }

        public void setAbout_name(String about_name) {
            this.about_name = about_name;
        }

        public String getAbout_logo() {
            return about_logo;
        }

        public void setAbout_logo(String about_logo) {
            this.about_logo = about_logo;
        }

        public String getAbout_desc() {
            return about_desc;
        }

        public void setAbout_desc(String about_desc) {
            this.about_desc = about_desc;
        }

        public String getAbout_tel() {
            return about_tel;
        }

        public void setAbout_tel(String about_tel) {
            this.about_tel = about_tel;
        }

        public String getAbout_mail() {
            return about_mail;
        }

        public void setAbout_mail(String about_mail) {
            this.about_mail = about_mail;
        }

        public String getAbout_web() {
            return about_web;
        }

        public void setAbout_web(String about_web) {
            this.about_web = about_web;
        }

        public String getAbout_address_type() {
            return about_address_type;
        }

        public void setAbout_address_type(String about_address_type) {
            this.about_address_type = about_address_type;
        }

        public String getAbout_address() {
            return about_address;
        }

        public void setAbout_address(String about_address) {
            this.about_address = about_address;
        }
    }


    /**
     * ads_kind and ads_type are free text; the bean does not check that ads_url or ads_bg agrees
     * with either of them.
     */
    public static class AdsBean {
        /**
         * ads_kind : youtube_id
         * ads_type : 1
         * ads_bg : background image url
         * ads_url : ad url
         */

        private String ads_kind;
        private String ads_type;
        private String ads_bg;
        private String ads_url;

        public String getAds_kind() {
            return ads_kind;
        }

        public void setAds_kind(String ads_kind) {
            this.ads_kind = ads_kind;
        }

        public String getAds_type() {
            return ads_type;
        }

        public void setAds_type(String ads_type) {
            this.ads_type = ads_type;
        }

        public String getAds_bg() {
            return ads_bg;
        }

        public void setAds_bg(String ads_bg) {
            this.ads_bg = ads_bg;
        }

        public String getAds_url() {
            return ads_url;
        }

        public void setAds_url(String ads_url) {
            this.ads_url = ads_url;
        }
    }



    /**
     * color_hex keeps the text as given, with a leading # in the sample; nothing here checks its
     * length or digits.
     */
    public static class ColorBean {
        /**
         * color_hex : #f34d41
         */

        private String color_hex;

        public String getColor_hex() {
            return color_hex;
        }

        /**
         * Accepts any String or null unchanged.
         */
        public void setColor_hex(String color_hex) {
            this.color_hex = color_hex;
        }
    }
}
