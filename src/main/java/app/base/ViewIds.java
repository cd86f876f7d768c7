/*
 * Holds named int view-id constants that are compared with View.getId(), as BaseActivity does with
 * iv_back. Most fields are compile-time constants with their value on the declaration. Nine are
 * blank finals that get their values in the static initializer at the end. The class has no
 * methods and only static fields, so it is used only through those fields.
 */
package app.base;

/**
 * 视图 id 常量
 */
public final class ViewIds {
    /**
     * Every field with an initializer is a compile-time constant. javac copies its value into each
     * class that reads it, so changing a value here requires recompiling those classes. Such
     * fields can also serve as switch case labels.
     */
    public static final int ChasingDots = 2131296261;
    public static final int Circle = 2131296262;
    public static final int CubeGrid = 2131296263;
    public static final int DoubleBounce = 2131296265;
    public static final int FadingCircle = 2131296267;
    public static final int FoldingCube = 2131296268;
    public static final int MultiplePulse = 2131296271;
    public static final int MultiplePulseRing = 2131296272;
    public static final int Pulse = 2131296275;
    public static final int PulseRing = 2131296276;
    public static final int RotatingCircle = 2131296278;
    public static final int RotatingPlane = 2131296279;
    public static final int ThreeBounce = 2131296285;
    public static final int WanderingCubes = 2131296287;
    public static final int Wave = 2131296288;
    /**
     * The numbered actions sort by character, not by number: _1 (2131296292) is followed by _10
     * (2131296293), and _19 (2131296302) by _2 (2131296303). The values follow that same order.
     */
    public static final int accessibility_action_clickable_span = 2131296290;
    public static final int accessibility_custom_action_0 = 2131296291;
    public static final int accessibility_custom_action_1 = 2131296292;
    public static final int accessibility_custom_action_10 = 2131296293;
    public static final int accessibility_custom_action_11 = 2131296294;
    public static final int accessibility_custom_action_12 = 2131296295;
    public static final int accessibility_custom_action_13 = 2131296296;
    public static final int accessibility_custom_action_14 = 2131296297;
    public static final int accessibility_custom_action_15 = 2131296298;
    public static final int accessibility_custom_action_16 = 2131296299;
    public static final int accessibility_custom_action_17 = 2131296300;
    public static final int accessibility_custom_action_18 = 2131296301;
    public static final int accessibility_custom_action_19 = 2131296302;
    public static final int accessibility_custom_action_2 = 2131296303;
    public static final int accessibility_custom_action_20 = 2131296304;
    public static final int accessibility_custom_action_21 = 2131296305;
    public static final int accessibility_custom_action_22 = 2131296306;
    public static final int accessibility_custom_action_23 = 2131296307;
    public static final int accessibility_custom_action_24 = 2131296308;
    public static final int accessibility_custom_action_25 = 2131296309;
    public static final int accessibility_custom_action_26 = 2131296310;
    public static final int accessibility_custom_action_27 = 2131296311;
    public static final int accessibility_custom_action_28 = 2131296312;
    public static final int accessibility_custom_action_29 = 2131296313;
    public static final int accessibility_custom_action_3 = 2131296314;
    public static final int accessibility_custom_action_30 = 2131296315;
    public static final int accessibility_custom_action_31 = 2131296316;
    public static final int accessibility_custom_action_4 = 2131296317;
    public static final int accessibility_custom_action_5 = 2131296318;
    public static final int accessibility_custom_action_6 = 2131296319;
    public static final int accessibility_custom_action_7 = 2131296320;
    public static final int accessibility_custom_action_8 = 2131296321;
    public static final int accessibility_custom_action_9 = 2131296322;
    /**
     * The values are not contiguous: accessibility_custom_action_9 is 2131296322 and action_bar is
     * 2131296324, so a value between two listed ones may have no name here.
     */
    public static final int action_bar = 2131296324;
    public static final int action_bar_activity_content = 2131296325;
    public static final int action_bar_container = 2131296326;
    public static final int action_bar_root = 2131296327;
    public static final int action_bar_spinner = 2131296328;
    public static final int action_bar_subtitle = 2131296329;
    public static final int action_bar_title = 2131296330;
    public static final int action_container = 2131296331;
    public static final int action_context_bar = 2131296332;
    public static final int action_divider = 2131296333;
    public static final int action_image = 2131296334;
    public static final int action_menu_divider = 2131296335;
    public static final int action_menu_presenter = 2131296336;
    public static final int action_mode_bar = 2131296337;
    public static final int action_mode_bar_stub = 2131296338;
    public static final int action_mode_close_button = 2131296339;
    public static final int action_text = 2131296340;
    public static final int actions = 2131296341;
    public static final int activity_chooser_view_content = 2131296344;
    public static final int add = 2131296348;
    public static final int alertTitle = 2131296351;
    public static final int async = 2131296355;
    public static final int auto = 2131296356;
    public static final int blocking = 2131296361;
    public static final int bottom = 2131296363;
    public static final int bt_person_cancle = 2131296371;
    public static final int buttonPanel = 2131296376;
    public static final int center = 2131296383;
    public static final int checkbox = 2131296390;
    public static final int checked = 2131296391;
    public static final int chronometer = 2131296392;
    public static final int container = 2131296398;
    /**
     * Blank final with no initializer, assigned once in the static block. It is therefore not a
     * compile-time constant. Readers load it from this class at run time, which initializes this
     * class on first access, and it cannot serve as a switch case label.
     */
    public static final int content;
    public static final int contentPanel = 2131296400;
    public static final int coordinator = 2131296403;
    public static final int custom = 2131296408;
    public static final int customPanel = 2131296409;
    public static final int decor_content_parent = 2131296412;
    public static final int default_activity_button = 2131296413;
    public static final int design_bottom_sheet = 2131296414;
    public static final int design_menu_item_action_area = 2131296415;
    public static final int design_menu_item_action_area_stub = 2131296416;
    public static final int design_menu_item_text = 2131296417;
    public static final int design_navigation_view = 2131296418;
    public static final int dialog_button = 2131296420;
    public static final int edit_query = 2131296424;
    public static final int end = 2131296425;
    public static final int expand_activities_button = 2131296436;
    public static final int expanded_menu = 2131296437;
    public static final int fill = 2131296438;
    public static final int filled = 2131296441;
    public static final int fixed = 2131296443;
    public static final int forever = 2131296449;
    public static final int ghost_view = 2131296453;
    public static final int gone = 2131296457;
    public static final int group_divider = 2131296459;
    public static final int home = 2131296462;
    public static final int icon = 2131296466;
    public static final int icon_group = 2131296467;
    public static final int image = 2131296471;
    public static final int immersion_fits_layout_overlap = 2131296480;
    public static final int immersion_navigation_bar_view = 2131296481;
    public static final int immersion_status_bar_view = 2131296482;
    public static final int info = 2131296483;
    public static final int invisible = 2131296484;
    public static final int italic = 2131296485;
    public static final int item_touch_helper_previous_elevation = 2131296486;
    /**
     * Blank final that BaseActivity.onClick reads to recognise the back button; its value comes
     * from the static block.
     */
    public static final int iv_back;
    public static final int labeled = 2131296532;
    public static final int largeLabel = 2131296533;
    public static final int left = 2131296537;
    public static final int line1 = 2131296540;
    public static final int line3 = 2131296541;
    /**
     * listMode comes before list_item because 'M' sorts before '_' in character order. The same
     * rule places textSpacerNoButtons before text_input_password_toggle, and it puts all
     * capitalised names at the top of the list.
     */
    public static final int listMode = 2131296542;
    public static final int list_item = 2131296543;
    public static final int ll_popup = 2131296571;
    public static final int masked = 2131296585;
    public static final int message = 2131296590;
    public static final int mini = 2131296592;
    public static final int mtrl_child_content_container = 2131296596;
    public static final int mtrl_internal_children_alpha_tag = 2131296597;
    public static final int multiply = 2131296598;
    public static final int navigation_header_container = 2131296601;
    public static final int none = 2131296603;
    public static final int normal = 2131296604;
    public static final int notification_background = 2131296605;
    public static final int notification_main_column = 2131296606;
    public static final int notification_main_column_container = 2131296607;
    public static final int off = 2131296608;
    public static final int on = 2131296609;
    public static final int outline = 2131296610;
    public static final int packed = 2131296611;
    public static final int parallax = 2131296612;
    public static final int parent = 2131296613;
    public static final int parentPanel = 2131296614;
    public static final int parent_matrix = 2131296615;
    public static final int percent = 2131296616;
    public static final int pin = 2131296628;
    public static final int progress_circular = 2131296632;
    public static final int progress_horizontal = 2131296633;
    public static final int radio = 2131296634;
    public static final int right = 2131296642;
    public static final int right_icon = 2131296643;
    public static final int right_side = 2131296644;
    /**
     * Blank final assigned in the static block, like rl_right below.
     */
    public static final int rl_left;
    public static final int rl_person_camera = 2131296655;
    public static final int rl_pserson_album = 2131296656;
    public static final int rl_right;
    public static final int save_non_transition_alpha = 2131296667;
    public static final int screen = 2131296674;
    public static final int scrollIndicatorDown = 2131296676;
    public static final int scrollIndicatorUp = 2131296677;
    public static final int scrollView = 2131296678;
    public static final int scrollable = 2131296679;
    public static final int search_badge = 2131296680;
    public static final int search_bar = 2131296681;
    public static final int search_button = 2131296682;
    public static final int search_close_btn = 2131296683;
    public static final int search_edit_frame = 2131296684;
    public static final int search_go_btn = 2131296685;
    public static final int search_mag_icon = 2131296686;
    public static final int search_plate = 2131296687;
    public static final int search_src_text = 2131296688;
    public static final int search_voice_btn = 2131296689;
    public static final int select_dialog_listview = 2131296694;
    public static final int selected = 2131296695;
    public static final int shortcut = 2131296696;
    public static final int smallLabel = 2131296700;
    public static final int snackbar_action = 2131296701;
    public static final int snackbar_text = 2131296702;
    public static final int spacer = 2131296705;
    public static final int spin_kit = 2131296706;
    public static final int split_action_bar = 2131296707;
    public static final int spread = 2131296708;
    public static final int spread_inside = 2131296709;
    public static final int src_atop = 2131296710;
    public static final int src_in = 2131296711;
    public static final int src_over = 2131296712;
    public static final int start = 2131296714;
    public static final int stretch = 2131296719;
    public static final int submenuarrow = 2131296720;
    public static final int submit_area = 2131296721;
    public static final int tabMode = 2131296725;
    public static final int tag_accessibility_actions = 2131296727;
    public static final int tag_accessibility_clickable_spans = 2131296728;
    public static final int tag_accessibility_heading = 2131296729;
    public static final int tag_accessibility_pane_title = 2131296730;
    public static final int tag_screen_reader_focusable = 2131296731;
    public static final int tag_transition_group = 2131296733;
    public static final int tag_unhandled_key_event_manager = 2131296734;
    public static final int tag_unhandled_key_listeners = 2131296735;
    public static final int text = 2131296738;
    public static final int text2 = 2131296739;
    public static final int textSpacerNoButtons = 2131296740;
    public static final int textSpacerNoTitle = 2131296741;
    public static final int text_input_password_toggle = 2131296743;
    public static final int textinput_counter = 2131296747;
    public static final int textinput_error = 2131296748;
    public static final int textinput_helper_text = 2131296749;
    public static final int time = 2131296752;
    /**
     * Blank final assigned in the static block. Its value 2131296753 falls between time and
     * titleDividerNoCustom, so across the whole list, blank finals included, values strictly
     * increase in declaration order and no two constants share a value.
     */
    public static final int title;
    public static final int titleDividerNoCustom = 2131296754;
    public static final int title_template = 2131296756;
    public static final int top = 2131296759;
    public static final int topPanel = 2131296760;
    public static final int touch_outside = 2131296763;
    public static final int transition_current_scene = 2131296764;
    public static final int transition_layout_save = 2131296765;
    public static final int transition_position = 2131296766;
    public static final int transition_scene_layoutid_cache = 2131296767;
    public static final int transition_transform = 2131296768;
    /**
     * tv_cancel, tv_content, tv_ok and tv_title are blank finals assigned in the static block,
     * while tv_loading between them has its own initializer. The values still rise in list order:
     * tv_content 2131296788, tv_loading 2131296804, tv_ok 2131296817.
     */
    public static final int tv_cancel;
    public static final int tv_content;
    public static final int tv_loading = 2131296804;
    public static final int tv_ok;
    public static final int tv_title;
    public static final int tv_yiyue_cancelCourse = 2131296853;
    public static final int tv_yiyue_changeLesType = 2131296854;
    public static final int unchecked = 2131296858;
    public static final int uniform = 2131296859;
    public static final int unlabeled = 2131296860;
    public static final int up = 2131296861;
    public static final int view_offset_helper = 2131296869;
    public static final int visible = 2131296872;
    public static final int wrap = 2131296884;
    /**
     * Last entry and the largest value in the list.
     */
    public static final int wrap_content = 2131296885;

    static {
        // Each blank final above must be assigned exactly once here, or the class fails to
        // compile; the assignments follow the declaration order.
        content = 2131296399;
        iv_back = 2131296495;
        rl_left = 2131296653;
        rl_right = 2131296657;
        title = 2131296753;
        tv_cancel = 2131296780;
        tv_content = 2131296788;
        tv_ok = 2131296817;
        tv_title = 2131296845;
    }
}
