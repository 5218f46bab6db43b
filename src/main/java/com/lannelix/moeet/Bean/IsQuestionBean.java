package com.lannelix.moeet.Bean;

/**
 * What the home screen reminds the user of.
 */
public class IsQuestionBean {
    public static class Home_reminderBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
