package android.support.transition;

public final class R {

    public static final class id {
        public static final int action_container = 2131296271;
        public static final int action_divider = 2131296273;
        public static final int action_image = 2131296274;
        public static final int action_text = 2131296280;
        public static final int actions = 2131296281;
        public static final int async = 2131296328;
        public static final int blocking = 2131296332;
        public static final int chronometer = 2131296374;
        public static final int forever = 2131296435;
        public static final int ghost_view = 2131296438;
        public static final int icon = 2131296450;
        public static final int icon_group = 2131296451;
        public static final int info = 2131296454;
        public static final int italic = 2131296456;
        public static final int line1 = 2131296473;
        public static final int line3 = 2131296474;
        public static final int normal = 2131296520;
        public static final int notification_background = 2131296522;
        public static final int notification_main_column = 2131296523;
        public static final int notification_main_column_container = 2131296524;
        public static final int parent_matrix = 2131296535;
        public static final int right_icon = 2131296554;
        public static final int right_side = 2131296555;
        public static final int save_image_matrix = 2131296558;
        public static final int save_non_transition_alpha = 2131296559;
        public static final int save_scale_type = 2131296560;
        public static final int tag_transition_group = 2131296624;
        public static final int text = 2131296625;
        public static final int text2 = 2131296626;
        public static final int time = 2131296636;
        public static final int title = 2131296638;
        public static final int transition_current_scene = 2131296650;
        public static final int transition_layout_save = 2131296651;
        public static final int transition_position = 2131296652;
        public static final int transition_scene_layoutid_cache = 2131296653;
        public static final int transition_transform = 2131296654;
    }
}
