package com.lannelix.moeet.Bean;

/**
 * What the home screen reminds the user of.
 */
public class IsQuestionBean {
    /** 1 once the community quiz has been passed. */
    private int is_answer;
    /** The notice picture HomeActivity shows at start; absent when there is none. */
    private Home_reminderBean home_reminder;

    public int getIs_answer() {
        return is_answer;
    }

    /**
     * May return null, so check it before calling getImage.
     */
    public Home_reminderBean getHome_reminder() {
        return home_reminder;
    }

    public static class Home_reminderBean {
        /**
         * The picture address itself may also be null.
         */
        private String image;

        public String getImage() {
            return image;
        }
    }
}
