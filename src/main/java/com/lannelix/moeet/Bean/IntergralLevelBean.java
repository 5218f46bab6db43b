/*
 * Holds the user's level with its progress numbers and a tree of task counters. TaskBean groups
 * four counters, three of which are count and total pairs. Sign_inBean appears both at the top
 * level and inside TaskBean. Nothing has setters, so the tree is read-only once filled.
 */
package com.lannelix.moeet.Bean;

/**
 * The user's level, its progress and the tasks that raise it.
 */
public class IntergralLevelBean {
    /**
     * cur_progress and cur_total are Strings while percentage is an int; nothing here computes one
     * from the others.
     */
    private String cur_progress;
    private String cur_total;
    private String diff;
    private IntergralLevelBean.InviteBean invite;
    /**
     * Int flag, read as 0 when unset, unlike is_tag, which is a String.
     */
    private int is_best;
    private String is_tag;
    private int level;
    private IntergralLevelBean.Newbie_taskBean newbie_task;
    /**
     * Stored as an int, so no fractional part is kept.
     */
    private int percentage;
    /**
     * Same type as TaskBean's sign_in field, but the two are separate fields and may hold
     * different objects.
     */
    private IntergralLevelBean.Sign_inBean sign_in;
    private IntergralLevelBean.TaskBean task;

    public String getCur_progress() {
        return cur_progress;
    }

    public String getCur_total() {
        return cur_total;
    }

    public String getDiff() {
        return diff;
    }

    public IntergralLevelBean.InviteBean getInvite() {
        return invite;
    }

    public int getIs_best() {
        return is_best;
    }

    public String getIs_tag() {
        return is_tag;
    }

    public int getLevel() {
        return level;
    }

    public IntergralLevelBean.Newbie_taskBean getNewbie_task() {
        return newbie_task;
    }

    public int getPercentage() {
        return percentage;
    }

    public IntergralLevelBean.Sign_inBean getSign_in() {
        return sign_in;
    }

    public IntergralLevelBean.TaskBean getTask() {
        return task;
    }

    /**
     * CommentBean, DynamicsBean, InviteBean and User_likedBean share the same count and total
     * shape but are separate types, so they cannot be swapped for each other.
     */
    public static class CommentBean {
        private int count;
        private int total;

        public int getCount() {
            return count;
        }

        public int getTotal() {
            return total;
        }
    }

    /**
     * Inside this class the simple name DynamicsBean means this nested counter, not the page class
     * of the same name in this package.
     */
    public static class DynamicsBean {
        private int count;
        private int total;

        public int getCount() {
            return count;
        }

        public int getTotal() {
            return total;
        }
    }

    public static class InviteBean {
        private int count;
        private int total;

        public int getCount() {
            return count;
        }

        public int getTotal() {
            return total;
        }
    }

    /**
     * Four int flags, one per newbie task; each reads as 0 when unset.
     */
    public static class Newbie_taskBean {
        private int design;
        private int dress_up;
        private int dynamics;
        private int show;

        public int getDesign() {
            return design;
        }

        public int getDress_up() {
            return dress_up;
        }

        public int getDynamics() {
            return dynamics;
        }

        public int getShow() {
            return show;
        }
    }

    /**
     * Unlike the other counters, its values are Strings.
     */
    public static class Sign_inBean {
        private String continuity;
        private String count;

        public String getContinuity() {
            return continuity;
        }

        public String getCount() {
            return count;
        }
    }

    /**
     * Each getter returns null when its counter was never set.
     */
    public static class TaskBean {
        private IntergralLevelBean.CommentBean comment;
        private IntergralLevelBean.DynamicsBean dynamics;
        private IntergralLevelBean.Sign_inBean sign_in;
        private IntergralLevelBean.User_likedBean user_liked;

        public IntergralLevelBean.CommentBean getComment() {
            return comment;
        }

        public IntergralLevelBean.DynamicsBean getDynamics() {
            return dynamics;
        }

        public IntergralLevelBean.Sign_inBean getSign_in() {
            return sign_in;
        }

        public IntergralLevelBean.User_likedBean getUser_liked() {
            return user_liked;
        }
    }

    public static class User_likedBean {
        private int count;
        private int total;

        public int getCount() {
            return count;
        }

        public int getTotal() {
            return total;
        }
    }
}
