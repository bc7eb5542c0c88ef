package com.bratero.photoframesapp;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int fade_in_anim = 2130771996;

    public static final int fade_out_anim = 2130771997;

    public static final int slide_bottom = 2130772002;

    public static final int slide_up = 2130772003;
  }

  public static final class array {
    private array() {}

    public static final int all_colors = 2130903040;
  }

  public static final class attr {
    private attr() {}

    public static final int ZoomImageViewDefault = 2130968578;

    public static final int anti_aliasing = 2130968630;

    public static final int anyshapeBackColor = 2130968631;

    public static final int anyshapeMask = 2130968632;

    public static final int diagonal_angle = 2130968908;

    public static final int diagonal_direction = 2130968909;

    public static final int diagonal_position = 2130968910;

    public static final int innerShadowColor = 2130969097;

    public static final int innerShadowDx = 2130969098;

    public static final int innerShadowDy = 2130969099;

    public static final int innerShadowRadius = 2130969100;

    public static final int mask = 2130969239;

    public static final int outerShadowColor = 2130969351;

    public static final int outerShadowDx = 2130969352;

    public static final int outerShadowDy = 2130969353;

    public static final int outerShadowRadius = 2130969354;

    public static final int outlineColor = 2130969355;

    public static final int outlineSize = 2130969356;

    public static final int photo_src = 2130969382;

    public static final int porterduffxfermode = 2130969393;

    public static final int pv_alpha = 2130969402;

    public static final int pv_color = 2130969403;

    public static final int pv_count = 2130969404;

    public static final int pv_icon = 2130969405;

    public static final int pv_icon_height = 2130969406;

    public static final int pv_icon_width = 2130969407;

    public static final int pv_interpolator = 2130969408;

    public static final int pv_measure = 2130969409;

    public static final int pv_spawn_period = 2130969410;

    public static final int rotation = 2130969433;

    public static final int scaledown = 2130969439;

    public static final int scv_animation_duration = 2130969444;

    public static final int scv_animation_enabled = 2130969445;

    public static final int scv_background_color = 2130969446;

    public static final int scv_crop_enabled = 2130969447;

    public static final int scv_crop_mode = 2130969448;

    public static final int scv_frame_color = 2130969449;

    public static final int scv_frame_stroke_weight = 2130969450;

    public static final int scv_guide_color = 2130969451;

    public static final int scv_guide_show_mode = 2130969452;

    public static final int scv_guide_stroke_weight = 2130969453;

    public static final int scv_handle_color = 2130969454;

    public static final int scv_handle_shadow_enabled = 2130969455;

    public static final int scv_handle_show_mode = 2130969456;

    public static final int scv_handle_size = 2130969457;

    public static final int scv_img_src = 2130969458;

    public static final int scv_initial_frame_scale = 2130969459;

    public static final int scv_min_frame_size = 2130969460;

    public static final int scv_overlay_color = 2130969461;

    public static final int scv_touch_padding = 2130969462;

    public static final int shapeDrawable = 2130969477;

    public static final int shape_clip_drawable = 2130969478;

    public static final int strokeColor = 2130969525;

    public static final int strokeJoinStyle = 2130969526;

    public static final int strokeMiter = 2130969527;

    public static final int strokeWidth = 2130969528;
  }

  public static final class color {
    private color() {}

    public static final int Algae_Green = 2131099648;

    public static final int AliceBlue = 2131099649;

    public static final int Alien_Green = 2131099650;

    public static final int AntiqueWhite = 2131099651;

    public static final int Aquamarine = 2131099652;

    public static final int Army_Brown = 2131099653;

    public static final int Ash_Gray = 2131099654;

    public static final int Avocado_Green = 2131099655;

    public static final int Aztec_Purple = 2131099656;

    public static final int Azure = 2131099657;

    public static final int Baby_Blue = 2131099658;

    public static final int Bashful_Pink = 2131099659;

    public static final int Basket_Ball_Orange = 2131099660;

    public static final int Battleship_Gray = 2131099661;

    public static final int Bean_Red = 2131099662;

    public static final int Bee_Yellow = 2131099663;

    public static final int Beer = 2131099664;

    public static final int Beetle_Green = 2131099665;

    public static final int Beige = 2131099666;

    public static final int Black = 2131099667;

    public static final int Black_Cat = 2131099668;

    public static final int Black_Cow = 2131099669;

    public static final int Black_Eel = 2131099670;

    public static final int BlanchedAlmond = 2131099671;

    public static final int Blood_Red = 2131099672;

    public static final int Blossom_Pink = 2131099673;

    public static final int Blue_Angel = 2131099674;

    public static final int Blue_Diamond = 2131099675;

    public static final int Blue_Dress = 2131099676;

    public static final int Blue_Eyes = 2131099677;

    public static final int Blue_Gray = 2131099678;

    public static final int Blue_Hosta = 2131099679;

    public static final int Blue_Ivy = 2131099680;

    public static final int Blue_Jay = 2131099681;

    public static final int Blue_Koi = 2131099682;

    public static final int Blue_Lagoon = 2131099683;

    public static final int Blue_Lotus = 2131099684;

    public static final int Blue_Orchid = 2131099685;

    public static final int Blue_Ribbon = 2131099686;

    public static final int Blue_Whale = 2131099687;

    public static final int Blue_Zircon = 2131099688;

    public static final int Blueberry_Blue = 2131099689;

    public static final int Blush_Pink = 2131099690;

    public static final int Blush_Red = 2131099691;

    public static final int Brass = 2131099692;

    public static final int Bright_Gold = 2131099693;

    public static final int Bright_Neon_Pink = 2131099694;

    public static final int Bronze = 2131099695;

    public static final int Brown_Bear = 2131099696;

    public static final int Brown_Sugar = 2131099697;

    public static final int Burgundy = 2131099698;

    public static final int BurlyWood = 2131099699;

    public static final int Burnt_Pink = 2131099700;

    public static final int Butterfly_Blue = 2131099701;

    public static final int Cadillac_Pink = 2131099702;

    public static final int Camel_brown = 2131099703;

    public static final int Camouflage_Green = 2131099704;

    public static final int Cantaloupe = 2131099705;

    public static final int Caramel = 2131099706;

    public static final int Carbon_Gray = 2131099707;

    public static final int Carnation_Pink = 2131099708;

    public static final int Celeste = 2131099709;

    public static final int Charcoal = 2131099710;

    public static final int Chartreuse = 2131099711;

    public static final int Cherry_Red = 2131099712;

    public static final int Chestnut_Red = 2131099713;

    public static final int Chilli_Pepper = 2131099714;

    public static final int Chocolate = 2131099715;

    public static final int Cinnamon = 2131099716;

    public static final int Cloudy_Gray = 2131099717;

    public static final int Clover_Green = 2131099718;

    public static final int Cobalt_Blue = 2131099719;

    public static final int Coffee = 2131099720;

    public static final int Columbia_Blue = 2131099721;

    public static final int Construction_Cone_Orange = 2131099722;

    public static final int Cookie_Brown = 2131099723;

    public static final int Copper = 2131099724;

    public static final int Coral = 2131099725;

    public static final int Coral_Blue = 2131099726;

    public static final int Corn_Yellow = 2131099727;

    public static final int Cornflower_Blue = 2131099728;

    public static final int Cornsilk = 2131099729;

    public static final int Cotton_Candy = 2131099730;

    public static final int Cranberry = 2131099731;

    public static final int Cream = 2131099732;

    public static final int Crimson = 2131099733;

    public static final int Crocus_Purple = 2131099734;

    public static final int Crystal_Blue = 2131099735;

    public static final int Cyan_Opaque = 2131099736;

    public static final int Cyan_or_Aqua = 2131099737;

    public static final int Dark_Forrest_Green = 2131099738;

    public static final int Dark_Goldenrod = 2131099739;

    public static final int Dark_Orange = 2131099740;

    public static final int Dark_Orchid = 2131099741;

    public static final int Dark_Salmon = 2131099742;

    public static final int Dark_Sea_Green = 2131099743;

    public static final int Dark_Slate_Blue = 2131099744;

    public static final int Dark_Slate_Grey = 2131099745;

    public static final int Dark_Turquoise = 2131099746;

    public static final int Dark_Violet = 2131099747;

    public static final int Deep_Peach = 2131099748;

    public static final int Deep_Pink = 2131099749;

    public static final int Deep_Sky_Blue = 2131099750;

    public static final int Denim_Blue = 2131099751;

    public static final int Desert_Sand = 2131099752;

    public static final int Dimorphotheca_Magenta = 2131099753;

    public static final int Dodger_Blue = 2131099754;

    public static final int Dollar_Bill_Green = 2131099755;

    public static final int Dragon_Green = 2131099756;

    public static final int Dull_Purple = 2131099757;

    public static final int Earth_Blue = 2131099758;

    public static final int Eggplant = 2131099759;

    public static final int Electric_Blue = 2131099760;

    public static final int Emerald_Green = 2131099761;

    public static final int Fall_Leaf_Brown = 2131099762;

    public static final int Fern_Green = 2131099763;

    public static final int Ferrari_Red = 2131099764;

    public static final int Fire_Engine_Red = 2131099765;

    public static final int Firebrick = 2131099766;

    public static final int Flamingo_Pink = 2131099767;

    public static final int Forest_Green = 2131099768;

    public static final int Frog_Green = 2131099769;

    public static final int Ginger_Brown = 2131099770;

    public static final int Gold = 2131099771;

    public static final int Golden_brown = 2131099772;

    public static final int Goldenrod = 2131099773;

    public static final int Granite = 2131099774;

    public static final int Grape = 2131099775;

    public static final int Grapefruit = 2131099776;

    public static final int Gray = 2131099777;

    public static final int Gray_Cloud = 2131099778;

    public static final int Gray_Dolphin = 2131099779;

    public static final int Gray_Goose = 2131099780;

    public static final int Gray_Wolf = 2131099781;

    public static final int Grayish_Turquoise = 2131099782;

    public static final int Green = 2131099783;

    public static final int Green_Apple = 2131099784;

    public static final int Green_Onion = 2131099785;

    public static final int Green_Peas = 2131099786;

    public static final int Green_Snake = 2131099787;

    public static final int Green_Thumb = 2131099788;

    public static final int Green_Yellow = 2131099789;

    public static final int Greenish_Blue = 2131099790;

    public static final int Gunmetal = 2131099791;

    public static final int Halloween_Orange = 2131099792;

    public static final int Harvest_Gold = 2131099793;

    public static final int Hazel_Green = 2131099794;

    public static final int Heliotrope_Purple = 2131099795;

    public static final int Hot_Pink = 2131099796;

    public static final int Hummingbird_Green = 2131099797;

    public static final int Iceberg = 2131099798;

    public static final int Iguana_Green = 2131099799;

    public static final int Indigo = 2131099800;

    public static final int Jade_Green = 2131099801;

    public static final int Jasmine_Purple = 2131099802;

    public static final int Jeans_Blue = 2131099803;

    public static final int Jellyfish = 2131099804;

    public static final int Jet_Gray = 2131099805;

    public static final int Jungle_Green = 2131099806;

    public static final int Kelly_Green = 2131099807;

    public static final int Khaki = 2131099808;

    public static final int Khaki_Rose = 2131099809;

    public static final int Lapis_Blue = 2131099810;

    public static final int Lava_Red = 2131099811;

    public static final int Lavender = 2131099812;

    public static final int Lavender_Pinocchio = 2131099813;

    public static final int Lawn_Green = 2131099814;

    public static final int Lemon_Chiffon = 2131099815;

    public static final int Light_Aquamarine = 2131099816;

    public static final int Light_Blue = 2131099817;

    public static final int Light_Coral = 2131099818;

    public static final int Light_Cyan = 2131099819;

    public static final int Light_Jade = 2131099820;

    public static final int Light_Pink = 2131099821;

    public static final int Light_Salmon = 2131099822;

    public static final int Light_Sea_Green = 2131099823;

    public static final int Light_Sky_Blue = 2131099824;

    public static final int Light_Slate = 2131099825;

    public static final int Light_Slate_Blue = 2131099826;

    public static final int Light_Slate_Gray = 2131099827;

    public static final int Light_Steel_Blue = 2131099828;

    public static final int Lilac = 2131099829;

    public static final int Lime_Green = 2131099830;

    public static final int Lipstick_Pink = 2131099831;

    public static final int Love_Red = 2131099832;

    public static final int Lovely_Purple = 2131099833;

    public static final int Macaroni_and_Cheese = 2131099834;

    public static final int Magenta = 2131099835;

    public static final int Mahogany = 2131099836;

    public static final int Mango_Orange = 2131099837;

    public static final int Marble_Blue = 2131099838;

    public static final int Maroon = 2131099839;

    public static final int Mascaw_Blue_Green = 2131099840;

    public static final int Mauve = 2131099841;

    public static final int Medium_Aquamarine = 2131099842;

    public static final int Medium_Forest_Green = 2131099843;

    public static final int Medium_Orchid = 2131099844;

    public static final int Medium_Purple = 2131099845;

    public static final int Medium_Sea_Green = 2131099846;

    public static final int Medium_Spring_Green = 2131099847;

    public static final int Medium_Turquoise = 2131099848;

    public static final int Medium_Violet_Red = 2131099849;

    public static final int Metallic_Silver = 2131099850;

    public static final int Midnight = 2131099851;

    public static final int Midnight_Blue = 2131099852;

    public static final int Milk_White = 2131099853;

    public static final int Mint_green = 2131099854;

    public static final int Mist_Blue = 2131099855;

    public static final int Misty_Rose = 2131099856;

    public static final int Moccasin = 2131099857;

    public static final int Mocha = 2131099858;

    public static final int Mustard = 2131099859;

    public static final int Navy_Blue = 2131099860;

    public static final int Nebula_Green = 2131099861;

    public static final int Neon_Pink = 2131099862;

    public static final int Northern_Lights_Blue = 2131099863;

    public static final int Oak_Brown = 2131099864;

    public static final int Ocean_Blue = 2131099865;

    public static final int Oil = 2131099866;

    public static final int Orange_Salmon = 2131099867;

    public static final int Pale_Blue_Lily = 2131099868;

    public static final int Pale_Violet_Red = 2131099869;

    public static final int Papaya_Orange = 2131099870;

    public static final int Parchment = 2131099871;

    public static final int Pastel_Blue = 2131099872;

    public static final int Peach = 2131099873;

    public static final int Pearl = 2131099874;

    public static final int Periwinkle = 2131099875;

    public static final int Pig_Pink = 2131099876;

    public static final int Pine_Green = 2131099877;

    public static final int Pink = 2131099878;

    public static final int Pink_Bow = 2131099879;

    public static final int Pink_Bubblegum = 2131099880;

    public static final int Pink_Cupcake = 2131099881;

    public static final int Pink_Daisy = 2131099882;

    public static final int Pink_Lemonade = 2131099883;

    public static final int Pink_Rose = 2131099884;

    public static final int Pistachio_Green = 2131099885;

    public static final int Platinum = 2131099886;

    public static final int Plum = 2131099887;

    public static final int Plum_Pie = 2131099888;

    public static final int Plum_Purple = 2131099889;

    public static final int Plum_Velvet = 2131099890;

    public static final int Powder_Blue = 2131099891;

    public static final int Puce = 2131099892;

    public static final int Pumpkin_Orange = 2131099893;

    public static final int Purple = 2131099894;

    public static final int Purple_Amethyst = 2131099895;

    public static final int Purple_Daffodil = 2131099896;

    public static final int Purple_Dragon = 2131099897;

    public static final int Purple_Flower = 2131099898;

    public static final int Purple_Haze = 2131099899;

    public static final int Purple_Iris = 2131099900;

    public static final int Purple_Jam = 2131099901;

    public static final int Purple_Mimosa = 2131099902;

    public static final int Purple_Monster = 2131099903;

    public static final int Purple_Sage_Bush = 2131099904;

    public static final int Red = 2131099905;

    public static final int Red_Dirt = 2131099906;

    public static final int Red_Fox = 2131099907;

    public static final int Red_Wine = 2131099908;

    public static final int Robin_Egg_Blue = 2131099909;

    public static final int Rogue_Pink = 2131099910;

    public static final int Rose = 2131099911;

    public static final int Rosy_Brown = 2131099912;

    public static final int Rosy_Finch = 2131099913;

    public static final int Royal_Blue = 2131099914;

    public static final int Rubber_Ducky_Yellow = 2131099915;

    public static final int Ruby_Red = 2131099916;

    public static final int Rust = 2131099917;

    public static final int Saffron = 2131099918;

    public static final int Salad_Green = 2131099919;

    public static final int Sand = 2131099920;

    public static final int Sandstone = 2131099921;

    public static final int Sandy_Brown = 2131099922;

    public static final int Sangria = 2131099923;

    public static final int Sapphire_Blue = 2131099924;

    public static final int Scarlet = 2131099925;

    public static final int School_Bus_Yellow = 2131099926;

    public static final int SeaShell = 2131099927;

    public static final int Sea_Blue = 2131099928;

    public static final int Sea_Green = 2131099929;

    public static final int Sea_Turtle_Green = 2131099930;

    public static final int Seaweed_Green = 2131099931;

    public static final int Sedona = 2131099932;

    public static final int Sepia = 2131099933;

    public static final int Shamrock_Green = 2131099934;

    public static final int Shocking_Orange = 2131099935;

    public static final int Sienna = 2131099936;

    public static final int Silk_Blue = 2131099937;

    public static final int Sky_Blue = 2131099938;

    public static final int Slate_Blue = 2131099939;

    public static final int Slate_Gray = 2131099940;

    public static final int Slime_Green = 2131099941;

    public static final int Smokey_Gray = 2131099942;

    public static final int Spring_Green = 2131099943;

    public static final int Steel_Blue = 2131099944;

    public static final int Stoplight_Go_Green = 2131099945;

    public static final int Sun_Yellow = 2131099946;

    public static final int Sunrise_Orange = 2131099947;

    public static final int Tan_Brown = 2131099948;

    public static final int Tangerine = 2131099949;

    public static final int Taupe = 2131099950;

    public static final int Tea_Green = 2131099951;

    public static final int Teal = 2131099952;

    public static final int Thistle = 2131099953;

    public static final int Tiffany_Blue = 2131099954;

    public static final int Tiger_Orange = 2131099955;

    public static final int Tron_Blue = 2131099956;

    public static final int Tulip_Pink = 2131099957;

    public static final int Turquoise = 2131099958;

    public static final int Tyrian_Purple = 2131099959;

    public static final int Valentine_Red = 2131099960;

    public static final int Vampire_Gray = 2131099961;

    public static final int Vanilla = 2131099962;

    public static final int Velvet_Maroon = 2131099963;

    public static final int Venom_Green = 2131099964;

    public static final int Viola_Purple = 2131099965;

    public static final int Violet = 2131099966;

    public static final int Violet_Red = 2131099967;

    public static final int Water = 2131099968;

    public static final int Watermelon_Pink = 2131099969;

    public static final int White = 2131099970;

    public static final int Wisteria_Purple = 2131099971;

    public static final int Wood = 2131099972;

    public static final int Yellow = 2131099973;

    public static final int Yellow_Green = 2131099974;

    public static final int Zombie_Green = 2131099975;

    public static final int black = 2131100009;

    public static final int black_pr = 2131100010;

    public static final int blue_trp = 2131100011;

    public static final int crop_icon_color = 2131100040;

    public static final int crop_text_color = 2131100041;

    public static final int facebook_color = 2131100086;

    public static final int gmail_color = 2131100089;

    public static final int gray_400 = 2131100102;

    public static final int gray_600 = 2131100103;

    public static final int iconsColor = 2131100106;

    public static final int light_blue_400 = 2131100107;

    public static final int light_blue_600 = 2131100108;

    public static final int messenger_color = 2131100524;

    public static final int primaryColor = 2131100578;

    public static final int purple_200 = 2131100587;

    public static final int purple_500 = 2131100588;

    public static final int purple_700 = 2131100589;

    public static final int red_trp = 2131100591;

    public static final int secondColor = 2131100594;

    public static final int spColor1 = 2131100599;

    public static final int spColor10 = 2131100600;

    public static final int spColor11 = 2131100601;

    public static final int spColor12 = 2131100602;

    public static final int spColor13 = 2131100603;

    public static final int spColor14 = 2131100604;

    public static final int spColor15 = 2131100605;

    public static final int spColor16 = 2131100606;

    public static final int spColor17 = 2131100607;

    public static final int spColor18 = 2131100608;

    public static final int spColor19 = 2131100609;

    public static final int spColor2 = 2131100610;

    public static final int spColor20 = 2131100611;

    public static final int spColor21 = 2131100612;

    public static final int spColor22 = 2131100613;

    public static final int spColor23 = 2131100614;

    public static final int spColor24 = 2131100615;

    public static final int spColor25 = 2131100616;

    public static final int spColor26 = 2131100617;

    public static final int spColor27 = 2131100618;

    public static final int spColor28 = 2131100619;

    public static final int spColor29 = 2131100620;

    public static final int spColor3 = 2131100621;

    public static final int spColor30 = 2131100622;

    public static final int spColor31 = 2131100623;

    public static final int spColor32 = 2131100624;

    public static final int spColor33 = 2131100625;

    public static final int spColor34 = 2131100626;

    public static final int spColor35 = 2131100627;

    public static final int spColor36 = 2131100628;

    public static final int spColor37 = 2131100629;

    public static final int spColor38 = 2131100630;

    public static final int spColor39 = 2131100631;

    public static final int spColor4 = 2131100632;

    public static final int spColor40 = 2131100633;

    public static final int spColor41 = 2131100634;

    public static final int spColor42 = 2131100635;

    public static final int spColor43 = 2131100636;

    public static final int spColor44 = 2131100637;

    public static final int spColor45 = 2131100638;

    public static final int spColor46 = 2131100639;

    public static final int spColor47 = 2131100640;

    public static final int spColor48 = 2131100641;

    public static final int spColor49 = 2131100642;

    public static final int spColor5 = 2131100643;

    public static final int spColor50 = 2131100644;

    public static final int spColor51 = 2131100645;

    public static final int spColor52 = 2131100646;

    public static final int spColor6 = 2131100647;

    public static final int spColor7 = 2131100648;

    public static final int spColor8 = 2131100649;

    public static final int spColor9 = 2131100650;

    public static final int teal_200 = 2131100657;

    public static final int teal_700 = 2131100658;

    public static final int textColor = 2131100662;

    public static final int textColor_black = 2131100663;

    public static final int twitter_color = 2131100666;

    public static final int whatsapp_color = 2131100692;

    public static final int white = 2131100693;
  }

  public static final class drawable {
    private drawable() {}

    public static final int add_image = 2131230806;

    public static final int add_img_icon = 2131230807;

    public static final int add_text_icon = 2131230808;

    public static final int align_center = 2131230811;

    public static final int align_left = 2131230812;

    public static final int align_right = 2131230813;

    public static final int arrow_back = 2131230814;

    public static final int arrow_forward = 2131230815;

    public static final int arrow_upward = 2131230816;

    public static final int bg_editor_text = 2131230819;

    public static final int bg_exit_dialog = 2131230820;

    public static final int bg_seekbar = 2131230821;

    public static final int bold = 2131230823;

    public static final int bottom_baw = 2131230824;

    public static final int boy_avator = 2131230825;

    public static final int c1 = 2131230834;

    public static final int c2 = 2131230835;

    public static final int c3 = 2131230836;

    public static final int camera_icon = 2131230837;

    public static final int circle_bg_selector = 2131230838;

    public static final int circle_bg_white = 2131230839;

    public static final int close_icon = 2131230840;

    public static final int close_white = 2131230841;

    public static final int collage_icon = 2131230842;

    public static final int color_picker_icon = 2131230843;

    public static final int corner_1 = 2131230863;

    public static final int corner_10 = 2131230864;

    public static final int corner_11 = 2131230865;

    public static final int corner_2 = 2131230866;

    public static final int corner_3 = 2131230867;

    public static final int corner_4 = 2131230868;

    public static final int corner_5 = 2131230869;

    public static final int corner_6 = 2131230870;

    public static final int corner_7 = 2131230871;

    public static final int corner_8 = 2131230872;

    public static final int corner_9 = 2131230873;

    public static final int delete_wh = 2131230874;

    public static final int disable_icon = 2131230880;

    public static final int done_all__icon = 2131230881;

    public static final int done_icon = 2131230882;

    public static final int empty = 2131230883;

    public static final int enlarge_icon = 2131230884;

    public static final int favorite_icon = 2131230885;

    public static final int fb_icon = 2131230886;

    public static final int flip = 2131230887;

    public static final int free_style = 2131230888;

    public static final int full_baw = 2131230889;

    public static final int gmail_icon = 2131230890;

    public static final int ic_launcher_background = 2131230903;

    public static final int ic_launcher_foreground = 2131230904;

    public static final int image_place_holder = 2131230912;

    public static final int img = 2131230913;

    public static final int img_1 = 2131230914;

    public static final int insta_bg = 2131230916;

    public static final int instagram_icon = 2131230917;

    public static final int italic = 2131230918;

    public static final int left_baw = 2131230919;

    public static final int lock_icon = 2131230920;

    public static final int menu_icon = 2131230939;

    public static final int messenger_icon = 2131230940;

    public static final int more = 2131230941;

    public static final int multi_frames = 2131230952;

    public static final int pictures_folder_icon = 2131230966;

    public static final int privacy_icon = 2131230967;

    public static final int remove_ad = 2131230968;

    public static final int right_baw = 2131230969;

    public static final int rotate_left = 2131230970;

    public static final int rotate_right = 2131230971;

    public static final int round_star = 2131230972;

    public static final int scale = 2131230973;

    public static final int sh1 = 2131230974;

    public static final int sh2 = 2131230975;

    public static final int shape_1 = 2131230976;

    public static final int shape_10 = 2131230977;

    public static final int shape_11 = 2131230978;

    public static final int shape_12 = 2131230979;

    public static final int shape_13 = 2131230980;

    public static final int shape_14 = 2131230981;

    public static final int shape_15 = 2131230982;

    public static final int shape_2 = 2131230983;

    public static final int shape_3 = 2131230984;

    public static final int shape_4 = 2131230985;

    public static final int shape_5 = 2131230986;

    public static final int shape_6 = 2131230987;

    public static final int shape_7 = 2131230988;

    public static final int shape_8 = 2131230989;

    public static final int shape_9 = 2131230990;

    public static final int share_icon = 2131230991;

    public static final int share_wh = 2131230992;

    public static final int side_nav_bar_bg = 2131230993;

    public static final int splash_bg = 2131230994;

    public static final int splash_logo = 2131230995;

    public static final int star_icon = 2131230996;

    public static final int store_icon = 2131230997;

    public static final int strike = 2131230998;

    public static final int top_baw = 2131231003;

    public static final int transparent_bg = 2131231004;

    public static final int twitter_icon = 2131231005;

    public static final int underline = 2131231025;

    public static final int whatsapp_icon = 2131231026;

    public static final int zoom_icon = 2131231027;
  }

  public static final class id {
    private id() {}

    public static final int ADD = 2131296256;

    public static final int CLEAR = 2131296260;

    public static final int DARKEN = 2131296262;

    public static final int DST = 2131296263;

    public static final int DST_ATOP = 2131296264;

    public static final int DST_IN = 2131296265;

    public static final int DST_OUT = 2131296266;

    public static final int DST_OVER = 2131296267;

    public static final int LIGHTEN = 2131296269;

    public static final int MULTIPLY = 2131296271;

    public static final int OVERLAY = 2131296273;

    public static final int SCREEN = 2131296274;

    public static final int SRC = 2131296279;

    public static final int SRC_ATOP = 2131296280;

    public static final int SRC_IN = 2131296281;

    public static final int SRC_OUT = 2131296282;

    public static final int SRC_OVER = 2131296283;

    public static final int XOR = 2131296287;

    public static final int adView = 2131296344;

    public static final int ad_template_sm = 2131296346;

    public static final int ad_view_container = 2131296347;

    public static final int add_text_done_tv = 2131296349;

    public static final int add_text_edit_text = 2131296350;

    public static final int bevel = 2131296375;

    public static final int bg_view = 2131296376;

    public static final int bottom = 2131296379;

    public static final int btn1_auto = 2131296389;

    public static final int btn1_bold = 2131296390;

    public static final int btn1_cancel = 2131296391;

    public static final int btn1_gallery_crt = 2131296392;

    public static final int btn2_full_hd = 2131296393;

    public static final int btn2_italic = 2131296394;

    public static final int btn2_left = 2131296395;

    public static final int btn2_store_crt = 2131296396;

    public static final int btn3_hd = 2131296397;

    public static final int btn3_right = 2131296398;

    public static final int btn3_underline = 2131296399;

    public static final int btn4_hq = 2131296400;

    public static final int btn4_strike = 2131296401;

    public static final int btn4_top = 2131296402;

    public static final int btn5_align_left = 2131296403;

    public static final int btn5_bottom = 2131296404;

    public static final int btn6_align_centre = 2131296405;

    public static final int btn6_custom = 2131296406;

    public static final int btn6_full = 2131296407;

    public static final int btn7_align_right = 2131296408;

    public static final int btn8_normal = 2131296409;

    public static final int btnInstall = 2131296410;

    public static final int btn_cancel_saved = 2131296411;

    public static final int btn_clear_edittext = 2131296412;

    public static final int btn_close = 2131296413;

    public static final int btn_del_saved = 2131296414;

    public static final int btn_delete = 2131296415;

    public static final int btn_edit = 2131296416;

    public static final int btn_finish = 2131296417;

    public static final int btn_flip_editor = 2131296418;

    public static final int btn_scale_editor = 2131296419;

    public static final int btn_share = 2131296420;

    public static final int buttonDone = 2131296421;

    public static final int buttonRotateLeft = 2131296423;

    public static final int buttonRotateRight = 2131296424;

    public static final int button_id_row_rv1 = 2131296425;

    public static final int cancel_btn = 2131296429;

    public static final int cardView_add_text_dialog = 2131296431;

    public static final int checkbox_row_saved = 2131296440;

    public static final int checkbox_saved = 2131296441;

    public static final int circle = 2131296449;

    public static final int circle_square = 2131296451;

    public static final int closeBtn = 2131296456;

    public static final int close_btn_sq_iv = 2131296457;

    public static final int collagesBtn = 2131296459;

    public static final int collagesView = 2131296460;

    public static final int cropImageView = 2131296478;

    public static final int custom = 2131296481;

    public static final int customZoomIv = 2131296483;

    public static final int cutlayout = 2131296485;

    public static final int cv_bg_row_crop = 2131296486;

    public static final int cv_ratingBtn = 2131296487;

    public static final int cv_userImgOpts = 2131296488;

    public static final int doneBtn = 2131296510;

    public static final int drawer_layout = 2131296519;

    public static final int empty_ty = 2131296527;

    public static final int exit_dialog_adView = 2131296533;

    public static final int exit_dialog_exitTextView = 2131296534;

    public static final int exit_dialog_noTextView = 2131296535;

    public static final int exit_dialog_rateTextView = 2131296536;

    public static final int exit_dialog_sponTextView = 2131296537;

    public static final int fabBack = 2131296540;

    public static final int fabCameraIp = 2131296541;

    public static final int fabGalleryIp = 2131296542;

    public static final int fab_next = 2131296543;

    public static final int fab_scrollTop = 2131296544;

    public static final int favouriteBtn = 2131296546;

    public static final int fit_image = 2131296552;

    public static final int frameLayout = 2131296558;

    public static final int frameLayout_dialog = 2131296559;

    public static final int framelayout_id = 2131296560;

    public static final int free = 2131296561;

    public static final int frmBorder = 2131296562;

    public static final int gridview_row_rv2_dsh = 2131296574;

    public static final int height = 2131296581;

    public static final int holder = 2131296583;

    public static final int imageView = 2131296595;

    public static final int imageView_gridview_row = 2131296596;

    public static final int imgClose = 2131296602;

    public static final int imgPhotoEditorClose = 2131296603;

    public static final int imgPhotoEditorImage = 2131296604;

    public static final int iv1 = 2131296616;

    public static final int iv2 = 2131296617;

    public static final int iv3 = 2131296618;

    public static final int iv_bg_row_crop = 2131296619;

    public static final int iv_bg_transparent = 2131296620;

    public static final int iv_card = 2131296621;

    public static final int iv_icon = 2131296622;

    public static final int iv_img_slider = 2131296623;

    public static final int iv_lock = 2131296624;

    public static final int iv_none = 2131296625;

    public static final int iv_picker = 2131296626;

    public static final int iv_row_saved_quotes = 2131296627;

    public static final int iv_stickers = 2131296628;

    public static final int iv_userImage = 2131296630;

    public static final int iv_zoomable = 2131296631;

    public static final int iv_zoomable2 = 2131296632;

    public static final int layout_del_saved = 2131296638;

    public static final int layout_root = 2131296639;

    public static final int left = 2131296642;

    public static final int ll_progressbar = 2131296651;

    public static final int ll_top = 2131296652;

    public static final int ll_view = 2131296653;

    public static final int m3_rate = 2131296654;

    public static final int m4_more = 2131296655;

    public static final int m5_rem_ads = 2131296656;

    public static final int m6_pp = 2131296657;

    public static final int maskedFrameLayout = 2131296659;

    public static final int mcv1_full = 2131296681;

    public static final int mcv2_top = 2131296682;

    public static final int mcv3_left = 2131296683;

    public static final int mcv4_bottom = 2131296684;

    public static final int mcv5_right = 2131296685;

    public static final int mcv6_centre = 2131296686;

    public static final int mcvItem = 2131296687;

    public static final int mcvParent = 2131296688;

    public static final int mcv_item = 2131296689;

    public static final int miter = 2131296696;

    public static final int multiFrameBtn = 2131296727;

    public static final int nav_view = 2131296730;

    public static final int not_show = 2131296746;

    public static final int parentView = 2131296762;

    public static final int progress = 2131296773;

    public static final int progressBar = 2131296774;

    public static final int pv = 2131296777;

    public static final int radio_btn1 = 2131296779;

    public static final int radio_btn2 = 2131296780;

    public static final int radio_group = 2131296781;

    public static final int ratingbar = 2131296783;

    public static final int ratio_16_9 = 2131296785;

    public static final int ratio_3_4 = 2131296786;

    public static final int ratio_4_3 = 2131296787;

    public static final int ratio_9_16 = 2131296788;

    public static final int recyclerView = 2131296790;

    public static final int recyclerview1_colors_dsh = 2131296791;

    public static final int recyclerview2__cb = 2131296792;

    public static final int rel_items_saved = 2131296793;

    public static final int rel_vp = 2131296794;

    public static final int right = 2131296796;

    public static final int rl_edit_opt = 2131296801;

    public static final int rl_multi_img = 2131296802;

    public static final int rl_parent = 2131296803;

    public static final int rl_show_iv = 2131296804;

    public static final int rl_top = 2131296805;

    public static final int rootView = 2131296806;

    public static final int round = 2131296808;

    public static final int roundBtn1 = 2131296809;

    public static final int roundBtn10 = 2131296810;

    public static final int roundBtn11 = 2131296811;

    public static final int roundBtn2 = 2131296812;

    public static final int roundBtn3 = 2131296813;

    public static final int roundBtn4 = 2131296814;

    public static final int roundBtn5 = 2131296815;

    public static final int roundBtn6 = 2131296816;

    public static final int roundBtn7 = 2131296817;

    public static final int roundBtn8 = 2131296818;

    public static final int roundBtn9 = 2131296819;

    public static final int rv_categories = 2131296823;

    public static final int rv_colors = 2131296824;

    public static final int rv_crop_fragment = 2131296825;

    public static final int rv_other_pps = 2131296826;

    public static final int rv_quotes_add_text_dialog = 2131296827;

    public static final int rv_savedImages = 2131296828;

    public static final int rv_shareOptions = 2131296829;

    public static final int rv_userImgOpts = 2131296830;

    public static final int saveBtn = 2131296831;

    public static final int save_btn = 2131296832;

    public static final int savedBtn = 2131296835;

    public static final int seekbar_alpha = 2131296856;

    public static final int seekbar_blur = 2131296857;

    public static final int seekbar_brightness = 2131296858;

    public static final int seekbar_contrast = 2131296859;

    public static final int seekbar_hue = 2131296860;

    public static final int seekbar_letterSpace = 2131296861;

    public static final int seekbar_lineSpace = 2131296862;

    public static final int seekbar_saturation = 2131296863;

    public static final int seekbar_stroke = 2131296864;

    public static final int seekbar_text_size = 2131296865;

    public static final int seekbar_x = 2131296866;

    public static final int seekbar_y = 2131296867;

    public static final int shapeImageview = 2131296871;

    public static final int shapeOfView1 = 2131296872;

    public static final int shapeOfView2 = 2131296873;

    public static final int show_always = 2131296880;

    public static final int show_on_touch = 2131296881;

    public static final int slv_icon = 2131296886;

    public static final int square = 2131296899;

    public static final int squareFrameLayout = 2131296900;

    public static final int startBtn = 2131296906;

    public static final int switch_fill_text = 2131296920;

    public static final int textView = 2131296946;

    public static final int toolbar = 2131296964;

    public static final int top = 2131296966;

    public static final int tvPhotoEditorText = 2131296977;

    public static final int tv_bg_row_crop = 2131296978;

    public static final int tv_blur = 2131296979;

    public static final int tv_custom = 2131296980;

    public static final int tv_font = 2131296981;

    public static final int tv_image_path = 2131296982;

    public static final int tv_none1 = 2131296983;

    public static final int tv_none2 = 2131296984;

    public static final int tv_rating = 2131296985;

    public static final int tv_row_rv2_dsh = 2131296986;

    public static final int tv_text = 2131296987;

    public static final int tv_title = 2131296988;

    public static final int tv_title_sq_iv = 2131296989;

    public static final int tv_value = 2131296990;

    public static final int viewGroup = 2131297000;

    public static final int viewpager_dialog_saved = 2131297007;

    public static final int width = 2131297012;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_collage = 2131492892;

    public static final int activity_crop_image = 2131492893;

    public static final int activity_dashboard = 2131492894;

    public static final int activity_favourite_frames = 2131492895;

    public static final int activity_frame_editor = 2131492896;

    public static final int activity_free_style = 2131492897;

    public static final int activity_main = 2131492898;

    public static final int activity_saved_images = 2131492899;

    public static final int activity_saved_preview = 2131492900;

    public static final int activity_select_bg = 2131492901;

    public static final int activity_splash_screen = 2131492902;

    public static final int activity_view_category = 2131492903;

    public static final int custom_relative_view = 2131492907;

    public static final int dialog_layout_bg_resize = 2131492923;

    public static final int dialog_layout_change_bg = 2131492924;

    public static final int dialog_layout_change_frame = 2131492925;

    public static final int dialog_layout_image_preview = 2131492926;

    public static final int dialog_layout_neon_text = 2131492927;

    public static final int dialog_layout_overlays = 2131492928;

    public static final int dialog_layout_picker_options = 2131492929;

    public static final int dialog_layout_save = 2131492930;

    public static final int dialog_layout_saved_images_slider = 2131492931;

    public static final int dialog_layout_shapes = 2131492932;

    public static final int dialog_layout_stickers = 2131492933;

    public static final int dialog_layout_text_background = 2131492934;

    public static final int dialog_layout_text_color = 2131492935;

    public static final int dialog_layout_text_format = 2131492936;

    public static final int dialog_layout_text_options = 2131492937;

    public static final int dialog_layout_text_shadow = 2131492938;

    public static final int dialog_layout_text_stroke = 2131492939;

    public static final int dialog_layout_user_img_adjust = 2131492940;

    public static final int dialog_layout_user_img_blur = 2131492941;

    public static final int dialog_layout_user_img_opt = 2131492942;

    public static final int layout_activity_image_picker = 2131492946;

    public static final int layout_dialog_text_editor = 2131492947;

    public static final int layout_drawer_header = 2131492948;

    public static final int layout_exit_dialog = 2131492949;

    public static final int layout_fragment_main_options = 2131492950;

    public static final int layout_photo_editor_image = 2131492951;

    public static final int layout_photo_editor_stickers = 2131492952;

    public static final int layout_photo_editor_text = 2131492953;

    public static final int layout_progress_dialog_fragment = 2131492954;

    public static final int main_dashboard_layout = 2131492958;

    public static final int rv_item_child_select_bg = 2131493008;

    public static final int rv_row_categories_dashboard = 2131493009;

    public static final int rv_row_change_bg_freestyle = 2131493010;

    public static final int rv_row_change_bg_resize = 2131493011;

    public static final int rv_row_colors_select_bg = 2131493012;

    public static final int rv_row_crop_fragment = 2131493013;

    public static final int rv_row_editor_options = 2131493014;

    public static final int rv_row_editor_options2 = 2131493015;

    public static final int rv_row_fonts = 2131493016;

    public static final int rv_row_image_slider = 2131493017;

    public static final int rv_row_other_apps = 2131493018;

    public static final int rv_row_saved_images = 2131493019;

    public static final int rv_row_select_bg = 2131493020;

    public static final int rv_row_shapes = 2131493021;

    public static final int rv_row_share_options = 2131493022;

    public static final int rv_row_stickers = 2131493023;

    public static final int rv_row_text_colors = 2131493024;

    public static final int rv_row_text_colors_small = 2131493025;

    public static final int rv_row_view_category = 2131493026;
  }

  public static final class menu {
    private menu() {}

    public static final int menu_drawer = 2131558402;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131623936;

    public static final int ic_launcher_adaptive_back = 2131623937;

    public static final int ic_launcher_adaptive_fore = 2131623938;

    public static final int ic_launcher_round = 2131623939;

    public static final int ic_launcher_round_adaptive_back = 2131623940;

    public static final int ic_launcher_round_adaptive_fore = 2131623941;
  }

  public static final class raw {
    private raw() {}

    public static final int backgrounds_data = 2131755008;

    public static final int dashboard_data = 2131755009;

    public static final int edit_options_data = 2131755010;
  }

  public static final class string {
    private string() {}

    public static final int ADMOB_APP_ID = 2131820544;

    public static final int PRODUCT_ID = 2131820545;

    public static final int account_privacy_policy_url = 2131820573;

    public static final int admob_banner = 2131820574;

    public static final int admob_startup = 2131820575;

    public static final int ads_native_uid = 2131820576;

    public static final int app_account_url = 2131820578;

    public static final int app_folder_name = 2131820579;

    public static final int app_name = 2131820580;

    public static final int app_url = 2131820581;

    public static final int auto_device_screen = 2131820583;

    public static final int camera = 2131820586;

    public static final int categories = 2131820588;

    public static final int collages = 2131820595;

    public static final int color = 2131820596;

    public static final int custom = 2131820615;

    public static final int edit = 2131820616;

    public static final int finish = 2131820621;

    public static final int full_hd_1920px = 2131820622;

    public static final int gallery = 2131820623;

    public static final int hd_1080px = 2131820624;

    public static final int hq_720px = 2131820626;

    public static final int if_you_enjoy_playing_this_app_please_rate_5_stars_to_support_it = 2131820628;

    public static final int image_preview = 2131820629;

    public static final int interstitial = 2131820630;

    public static final int more = 2131820677;

    public static final int more_apps = 2131820678;

    public static final int navigation_drawer_close = 2131820715;

    public static final int navigation_drawer_open = 2131820716;

    public static final int ok = 2131820724;

    public static final int please_wait = 2131820730;

    public static final int preview = 2131820731;

    public static final int privacy_policy = 2131820732;

    public static final int quotes_sms = 2131820733;

    public static final int rate_app = 2131820734;

    public static final int rate_this_app = 2131820735;

    public static final int remove_ads = 2131820736;

    public static final int saved = 2131820744;

    public static final int sd_480px = 2131820745;

    public static final int select_option = 2131820748;

    public static final int store = 2131820750;

    public static final int try_other_apps = 2131820751;

    public static final int your_picture_is_successfully_saved = 2131820760;

    public static final int your_text_color_will_look_like_this = 2131820761;
  }

  public static final class style {
    private style() {}

    public static final int AlertDialogMaterialTheme = 2131886084;

    public static final int Alert_Button_Negative = 2131886080;

    public static final int Alert_Button_Positive = 2131886081;

    public static final int BodyTextAppearance_MaterialComponents_Body2 = 2131886356;

    public static final int DialogAnimation = 2131886361;

    public static final int MyTitle_MaterialAlertDialog_MaterialComponents_Title_Text = 2131886382;

    public static final int Theme_PhotoFramesApp = 2131886661;

    public static final int ToolbarColoredBackArrow = 2131886761;

    public static final int circleCardView = 2131887110;

    public static final int dashboard_button_style = 2131887111;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] AnyShapeImageView = { 2130968631, 2130968632 };

    public static final int AnyShapeImageView_anyshapeBackColor = 0;

    public static final int AnyShapeImageView_anyshapeMask = 1;

    public static final int[] CusShapeFrameLayout = { 2130968630, 2130969239, 2130969393 };

    public static final int CusShapeFrameLayout_anti_aliasing = 0;

    public static final int CusShapeFrameLayout_mask = 1;

    public static final int CusShapeFrameLayout_porterduffxfermode = 2;

    public static final int[] DiagonalLayout = { 2130968908, 2130968909, 2130968910 };

    public static final int DiagonalLayout_diagonal_angle = 0;

    public static final int DiagonalLayout_diagonal_direction = 1;

    public static final int DiagonalLayout_diagonal_position = 2;

    public static final int[] MagicTextView = { 2130969097, 2130969098, 2130969099, 2130969100, 2130969351,
        2130969352, 2130969353, 2130969354, 2130969525, 2130969526, 2130969527, 2130969528 };

    public static final int MagicTextView_innerShadowColor = 0;

    public static final int MagicTextView_innerShadowDx = 1;

    public static final int MagicTextView_innerShadowDy = 2;

    public static final int MagicTextView_innerShadowRadius = 3;

    public static final int MagicTextView_outerShadowColor = 4;

    public static final int MagicTextView_outerShadowDx = 5;

    public static final int MagicTextView_outerShadowDy = 6;

    public static final int MagicTextView_outerShadowRadius = 7;

    public static final int MagicTextView_strokeColor = 8;

    public static final int MagicTextView_strokeJoinStyle = 9;

    public static final int MagicTextView_strokeMiter = 10;

    public static final int MagicTextView_strokeWidth = 11;

    public static final int[] PhotoEditorView = { 2130969382 };

    public static final int PhotoEditorView_photo_src = 0;

    public static final int[] PulseView = { 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407,
        2130969408, 2130969409, 2130969410 };

    public static final int PulseView_pv_alpha = 0;

    public static final int PulseView_pv_color = 1;

    public static final int PulseView_pv_count = 2;

    public static final int PulseView_pv_icon = 3;

    public static final int PulseView_pv_icon_height = 4;

    public static final int PulseView_pv_icon_width = 5;

    public static final int PulseView_pv_interpolator = 6;

    public static final int PulseView_pv_measure = 7;

    public static final int PulseView_pv_spawn_period = 8;

    public static final int[] ShapeOfView = { 2130969478 };

    public static final int ShapeOfView_shape_clip_drawable = 0;

    public static final int[] ShapesImage = { 2130969477 };

    public static final int ShapesImage_shapeDrawable = 0;

    public static final int[] ZoomImageView = { 2130968578, 2130969433, 2130969439 };

    public static final int ZoomImageView_ZoomImageViewDefault = 0;

    public static final int ZoomImageView_rotation = 1;

    public static final int ZoomImageView_scaledown = 2;

    public static final int[] customTextView = { 16843105, 16843106, 16843107, 16843108, 2130969355, 2130969356 };

    public static final int customTextView_android_shadowColor = 0;

    public static final int customTextView_android_shadowDx = 1;

    public static final int customTextView_android_shadowDy = 2;

    public static final int customTextView_android_shadowRadius = 3;

    public static final int customTextView_outlineColor = 4;

    public static final int customTextView_outlineSize = 5;

    public static final int[] scv_CropImageView = { 2130969444, 2130969445, 2130969446, 2130969447, 2130969448,
        2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457,
        2130969458, 2130969459, 2130969460, 2130969461, 2130969462 };

    public static final int scv_CropImageView_scv_animation_duration = 0;

    public static final int scv_CropImageView_scv_animation_enabled = 1;

    public static final int scv_CropImageView_scv_background_color = 2;

    public static final int scv_CropImageView_scv_crop_enabled = 3;

    public static final int scv_CropImageView_scv_crop_mode = 4;

    public static final int scv_CropImageView_scv_frame_color = 5;

    public static final int scv_CropImageView_scv_frame_stroke_weight = 6;

    public static final int scv_CropImageView_scv_guide_color = 7;

    public static final int scv_CropImageView_scv_guide_show_mode = 8;

    public static final int scv_CropImageView_scv_guide_stroke_weight = 9;

    public static final int scv_CropImageView_scv_handle_color = 10;

    public static final int scv_CropImageView_scv_handle_shadow_enabled = 11;

    public static final int scv_CropImageView_scv_handle_show_mode = 12;

    public static final int scv_CropImageView_scv_handle_size = 13;

    public static final int scv_CropImageView_scv_img_src = 14;

    public static final int scv_CropImageView_scv_initial_frame_scale = 15;

    public static final int scv_CropImageView_scv_min_frame_size = 16;

    public static final int scv_CropImageView_scv_overlay_color = 17;

    public static final int scv_CropImageView_scv_touch_padding = 18;
  }

  public static final class xml {
    private xml() {}

    public static final int file_paths = 2132017152;

    public static final int paths_files = 2132017153;
  }
}
