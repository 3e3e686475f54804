/*
 * Turns the parameters of one module call into a flat set of values for a header panel. The panel
 * has a background and an avatar, title and subtitle text, a list of menu entries, a blur radius,
 * left and right buttons, a "mod" button, and menu-button colours for the normal, selected and
 * highlight states. All reading happens in the constructor, which takes the top-level keys "y",
 * "h", "data", "styles", "fixedOn" and "fixed". Each nested style object falls back to hard-coded
 * defaults on its own. After construction the getters and setters only read or overwrite single
 * fields, and nothing is recomputed.
 */
package com.example.mylibrary;

import android.content.Context;
import android.widget.Toast;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Neither the module context nor the Android context is stored. Only the extracted values stay in
 * the fields, so an instance stays valid after the call that built it has finished.
 */
public class UIConfig {
    /**
     * Comes from the top-level key "h" and is 230 when that key is absent. It is assigned before
     * the "data" check, so it is set even when construction stops early.
     */
    private int height;
    /**
     * Comes from the top-level key "y" and is 0 when that key is absent. Like height, it is set
     * before the early return.
     */
    private int y;
    /**
     * Read with optString from "data.bg", so it is an empty string, not null, when the key is
     * missing.
     */
    private String imgbgPath;//背景图的本地路径
    /**
     * Read from "data.avatar". It is an empty string when the key is missing, and it stays null
     * only when "data" itself is missing.
     */
    private String headImg;//头像的本地路径
    private String title;
    private String subtitle;
    /**
     * Public, and also returned by getMenuAryList. Both give the same list instance, so a change
     * made through either one is seen by the other.
     */
    public ArrayList<menuAryBean> menuAryList;
    /**
     * Filled from "styles.blur", not from a key named radius. Defaults to 8 both when "blur" is
     * missing and when "styles" is missing.
     */
    private int radius;//模糊度

    /**
     * Read from "styles.titleSize"; the "title" style keys feed the userName fields.
     */
    private int userNameSize;//名字文字大小
    private String userNameColor;/// 名字颜色
    private int subTitleSize;//副标题文字大小
    /**
     * Read from "styles.subtitleColor", defaulting to "#FFFFFF".
     */
    private String subTitleColorStr;///副标题颜色
    /**
     * Taken from "styles.avatar.size". Falls back to 100 when the avatar object or the key is
     * missing.
     */
    private int avatarSize;//头像大小
    /**
     * Taken from "styles.avatar.marginTop", defaulting to 10. It is separate from the left and
     * right button margins.
     */
    private int marginTop;//头像距离顶部距离

    /**
     * The default depends on which part is missing. A "modBtn" object without "size" gives 20, but
     * a missing "modBtn" object, or missing "styles", gives 25.
     */
    private int modBtnSize;//进入动态按钮大小
    /**
     * Null when there is no "modBtn" object. An empty string when the object exists but has no
     * "img". Callers that test for null only catch the first case.
     */
    private String modBtnImg;//进入动态按钮图片

    private int menuBtnHeight;//menu button 高度
    private int menuBtnTitleSize;//menu button 标题大小
    private int menuBtnSubtitleSize;//menu button 副标题大小
    private String menuBtnBorderColor;//menu button 的边框颜色

    /**
     * Defaults to "#636363" at every level of fallback.
     */
    private String normalBg;//正常状态背景颜色
    private String normalTitleColor;//正常状态标题颜色
    private String normalSubtitleColor;//正常状态副标题颜色

    /**
     * Has two different defaults. {"selected":{}} gives "#48D1CC", while a missing "selected",
     * "menuBtn" or "styles" object gives "#636363".
     */
    private String selectedBg;//选中状态背景颜色
    private String selectedTitleColor;//选中状态标题颜色
    private String selectedSubtitleColor;//选中状态副标题颜色

    /**
     * Follows the same two-default pattern as selectedBg. A "highlight" object without "bg" gives
     * "#48D1CC", and a missing object gives "#636363".
     */
    private String highlightBg;//点击状态背景颜色

    /**
     * Read from "styles.menuBtn.pointer.color". It is "#48D1CC" at every fallback level, unlike
     * selectedBg and highlightBg.
     */
    private String pointerColor;//下标的颜色
    private int pointerSize;//下标的大小

    // 左边功能按钮
    private String leftBtnTitle;// 左边按钮的标题
    /**
     * Read with a default of "#FFFFFF". The title, bg and icon strings of this button have no
     * default and become empty strings when absent.
     */
    private String leftBtnTitleColor;// 左边按钮的标题颜色
    private int leftBtnTileSize;// 左边按钮的标题大小
    private int leftBtnIconSize;// 左边按钮无title的icon大小
    private String leftBtnBg;// 左边按钮背景图
    private int leftBtnCorner;// 左边按钮圆角设置
    private String leftBtnIcon;// 不带Title的icon
    /**
     * Comes from the nested object "leftBtn.size.w", not from leftBtn directly. Example:
     * {"leftBtn":{"size":{"w":100}}} gives width 100 and height 25.
     */
    private int leftBtnW;// 左边按钮的宽度
    private int leftBtnH;// 左边按钮的高度
    /**
     * Read from "leftBtn.marginLeft" and measured from the left edge. The right button uses a
     * separate "marginRight" key.
     */
    private int leftBtnmarginLeft;// 左边按钮的marginLeft
    private int leftBtnmarginTop;// 左边按钮的marginTop


    // 右边功能按钮
    private String rightBtnTitle;// 右边按钮的标题
    private String rightBtnTitleColor;// 右边按钮的标题颜色
    private int rightBtnTileSize;// 右边按钮的标题大小
    private int rightBtnIconSize;// 右边按钮无title的icon大小
    private String rightBtnBg;// 右边按钮背景图
    private int rightBtnCorner;// 右边按钮圆角设置
    private String rightBtnIcon;// 不带Title的icon
    private int rightBtnW;// 右边按钮的宽度
    private int rightBtnH;// 右边按钮的高度
    /**
     * Read from "rightBtn.marginRight", defaulting to 20. Its accessors are named
     * getrightBtnmarginRight and setrightBtnmarginRight.
     */
    private int rightBtnmarginRight;// 右边按钮距离距离右边的长度
    private int rightBtnmarginTop;// 右边按钮距离距离上面的长度




    /**
     * Read with optString from the top-level key "fixedOn", so it is an empty string when the key
     * is absent.
     */
    private String fixedOn;
    /**
     * Defaults to true when "fixed" is absent. It stays false if the constructor returns early
     * because "data" is missing, since that assignment is then never reached.
     */
    private boolean fixed;


    /**
     * Builds everything in one pass, in this order: position and height, then "data" content, then
     * "styles", then the fixed settings. A missing "data" object shows a short toast and ends
     * construction. In that case every style field keeps its Java default (0 or null) rather than
     * the style defaults below. Callers therefore cannot rely on the style defaults unless "data"
     * was supplied.
     */
    public UIConfig(UZModuleContext moduleContext, Context appContext) {
        menuAryList = new ArrayList<>();
        menuAryList.clear();
        this.y = moduleContext.optInt("y",0);
        this.height = moduleContext.optInt("h",230);
        JSONObject data = moduleContext.optJSONObject("data");
        // The toast is the only signal of this failure. No exception is thrown, and the caller
        // still receives an instance.
        if (data==null){
            Toast.makeText(appContext, "data不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        imgbgPath = data.optString("bg");
        headImg = data.optString("avatar");
        title = data.optString("title");
        subtitle = data.optString("subtitle");
        // A missing or non-array "menuAry" leaves the list empty. It is not an error.
        JSONArray json = data.optJSONArray("menuAry");
        if (json != null) {
            // Keeps the JSON order. Index i in the array becomes index i in menuAryList.
            for (int i = 0; i < json.length(); i++) {
                menuAryBean bean = new menuAryBean();
                try {
                    // json.get(i) throws JSONException only for an index outside the array, which
                    // this loop never produces. A caught exception skips just that entry, and the
                    // loop continues.
                    JSONObject obj = (JSONObject) json.get(i);
                    // A missing title or subtitle on an entry becomes an empty string. Entries are
                    // never dropped for missing text.
                    bean.setTitle(obj.optString("title"));
                    bean.setSubtitle(obj.optString("subtitle"));
                    menuAryList.add(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // When "styles" is absent, every style field gets the same value that the per-object
        // fallbacks below would give. Changing a default therefore means editing it in both
        // branches.
        JSONObject styles = moduleContext.optJSONObject("styles");
        if(styles == null){
            radius = 8;
            userNameSize = 13;
            userNameColor = "#FFFFFF";
            subTitleSize = 13;
            subTitleColorStr = "#FFFFFF";
            avatarSize = 100;
            marginTop = 10;
            modBtnSize = 25;
            // Null here matches the missing-modBtn fallback, not the empty string produced when
            // "modBtn" exists without "img".
            modBtnImg = null;
            menuBtnHeight = 44;
            menuBtnTitleSize = 16;
            menuBtnSubtitleSize = 13;
            menuBtnBorderColor = "#ffffff";
            normalBg = "#636363";
            normalTitleColor = "#ffffff";
            normalSubtitleColor = "#ffffff";
            selectedBg = "#636363";
            selectedTitleColor = "#ffffff";
            selectedSubtitleColor = "#ffffff";
            highlightBg = "#636363";
            pointerColor = "#48D1CC";
            pointerSize = 6;

            // The left and right button strings default to empty strings, so callers see "" rather
            // than null for title, bg and icon.
            leftBtnTitle = "";
            leftBtnTitleColor = "#FFFFFF";
            leftBtnTileSize = 11;
            leftBtnIconSize = 13;
            leftBtnBg = "";
            leftBtnCorner = 5;
            leftBtnIcon = "";
            leftBtnW = 80;
            leftBtnH = 25;
            leftBtnmarginLeft = 20;
            leftBtnmarginTop = 10;

            rightBtnTitle = "";
            rightBtnTitleColor = "#FFFFFF";
            rightBtnTileSize = 11;
            rightBtnIconSize = 13;
            rightBtnBg = "";
            rightBtnCorner = 5;
            rightBtnIcon = "";
            rightBtnW = 80;
            rightBtnH = 25;
            rightBtnmarginRight = 20;
            rightBtnmarginTop = 10;



        }else {
            // The "blur" key maps to the radius field, and the "title..." keys map to the userName
            // fields.
            radius = styles.optInt("blur",8);//控制模糊度
            userNameSize = styles.optInt("titleSize",13);
            userNameColor = styles.optString("titleColor","#FFFFFF");
            subTitleSize = styles.optInt("subtitleSize",13);
            subTitleColorStr = styles.optString("subtitleColor","#FFFFFF");

            //头像设置
            JSONObject avatar = styles.optJSONObject("avatar");
            if (avatar != null){
                avatarSize = avatar.optInt("size",100);
                marginTop = avatar.optInt("marginTop",10);
            }else {
                avatarSize = 100;
                marginTop = 10;
            }

            /**
             * 左边按钮设置
             */
            JSONObject leftBtn = styles.optJSONObject("leftBtn");
            if (leftBtn != null){
                // optString with no fallback yields "", which matches the else branch's empty
                // title.
                leftBtnTitle = leftBtn.optString("title");
                leftBtnTitleColor= leftBtn.optString("titleColor","#FFFFFF");
                leftBtnTileSize= leftBtn.optInt("titleSize",11);
                leftBtnIconSize= leftBtn.optInt("iconSize",13);
                leftBtnBg= leftBtn.optString("bg");
                leftBtnCorner= leftBtn.optInt("corner",5);
                leftBtnIcon= leftBtn.optString("icon");
                leftBtnmarginLeft= leftBtn.optInt("marginLeft",20);
                leftBtnmarginTop= leftBtn.optInt("marginTop",10);

                //左边按钮大小设置
                JSONObject btnSize = leftBtn.optJSONObject("size");
                if (btnSize != null){
                    leftBtnW = btnSize.optInt("w",80);
                    leftBtnH = btnSize.optInt("h",25);
                }else {
                    leftBtnW = 80;
                    leftBtnH = 25;
                }

            }else {
                leftBtnTitle = "";
                leftBtnTitleColor= "#FFFFFF";
                leftBtnTileSize= 11;
                leftBtnIconSize= 13;
                leftBtnBg= "";
                leftBtnCorner= 5;
                leftBtnIcon= "";
                leftBtnW= 80;
                leftBtnH= 25;
                leftBtnmarginLeft= 20;
                leftBtnmarginTop= 10;
            }

            /**
             * 右边按钮设置
             */
            JSONObject rightBtn = styles.optJSONObject("rightBtn");
            if (rightBtn != null){
                rightBtnTitle = rightBtn.optString("title");
                rightBtnTitleColor= rightBtn.optString("titleColor","#FFFFFF");
                rightBtnTileSize= rightBtn.optInt("titleSize",11);
                rightBtnIconSize= rightBtn.optInt("iconSize",13);
                rightBtnBg= rightBtn.optString("bg");
                rightBtnCorner= rightBtn.optInt("corner",5);
                rightBtnIcon= rightBtn.optString("icon");
                rightBtnmarginRight = rightBtn.optInt("marginRight",20);
                rightBtnmarginTop= rightBtn.optInt("marginTop",10);

                //右边按钮大小设置
                JSONObject btnSize = rightBtn.optJSONObject("size");
                if (btnSize != null){
                    rightBtnW = btnSize.optInt("w",80);
                    rightBtnH = btnSize.optInt("h",25);
                }else {
                    rightBtnW = 80;
                    rightBtnH = 25;
                }

            }else {
                rightBtnTitle = "";
                rightBtnTitleColor= "#FFFFFF";
                rightBtnTileSize= 11;
                rightBtnIconSize= 13;
                rightBtnBg= "";
                rightBtnCorner= 5;
                rightBtnIcon= "";
                rightBtnW= 80;
                rightBtnH= 25;
                rightBtnmarginRight = 20;
                rightBtnmarginTop= 10;
            }

            //modbutton 大小和图片设置
            JSONObject modBtn = styles.optJSONObject("modBtn");
            if (modBtn != null){
                modBtnSize = modBtn.optInt("size",20);
                modBtnImg = modBtn.optString("img");
            }else {
                modBtnSize = 25;
                modBtnImg = null;
            }

            // All menu-button settings, including the normal, selected, highlight and pointer
            // sub-objects, are read only from inside "menuBtn". Without it, the else branch
            // applies every default at once.
            JSONObject menuBtn = styles.optJSONObject("menuBtn");
            if (menuBtn != null){
                menuBtnHeight = menuBtn.optInt("height",44);
                menuBtnTitleSize = menuBtn.optInt("titleSize",16);
                menuBtnSubtitleSize = menuBtn.optInt("subtitleSize",13);
                menuBtnBorderColor = menuBtn.optString("borderColor","#ffffff");

                // Each state object falls back independently. For example, supplying only
                // "selected" still leaves the normal colours at "#636363" and "#ffffff".
                JSONObject normal = menuBtn.optJSONObject("normal");
                if (normal !=null){
                    normalBg = normal.optString("bg","#636363");
                    normalTitleColor = normal.optString("titleColor","#ffffff");
                    normalSubtitleColor = normal.optString("subtitleColor","#ffffff");
                }else {
                    normalBg = "#636363";
                    normalTitleColor = "#ffffff";
                    normalSubtitleColor = "#ffffff";
                }

                JSONObject selected = menuBtn.optJSONObject("selected");
                if (selected != null){
                    // The "#48D1CC" fallback applies only when "selected" exists but lacks "bg".
                    // The absent case below uses "#636363".
                    selectedBg = selected.optString("bg","#48D1CC");
                    selectedTitleColor = selected.optString("titleColor","#ffffff");
                    selectedSubtitleColor = selected.optString("subtitleColor","#ffffff");
                }else {
                    selectedBg = "#636363";
                    selectedTitleColor = "#ffffff";
                    selectedSubtitleColor = "#ffffff";
                }

                JSONObject highlight = menuBtn.optJSONObject("highlight");
                if (highlight != null){
                    // Follows the same split as selected: "#48D1CC" inside the object, "#636363"
                    // when the object is missing.
                    highlightBg = highlight.optString("bg","#48D1CC");
                }else {
                    highlightBg = "#636363";
                }

                // The pointer falls back to the same colour and size whether its key or its object
                // is missing.
                JSONObject pointer = menuBtn.optJSONObject("pointer");
                if (pointer != null){
                    pointerColor = pointer.optString("color","#48D1CC");
                    pointerSize = pointer.optInt("size",6);
                }else {
                    pointerColor = "#48D1CC";
                    pointerSize = 6;
                }
            }else {
                menuBtnHeight = 44;
                menuBtnTitleSize = 16;
                menuBtnSubtitleSize = 13;
                menuBtnBorderColor = "#ffffff";
                normalBg = "#636363";
                normalTitleColor = "#ffffff";
                normalSubtitleColor = "#ffffff";
                selectedBg = "#636363";
                selectedTitleColor = "#ffffff";
                selectedSubtitleColor = "#ffffff";
                highlightBg = "#636363";
                pointerColor = "#48D1CC";
                pointerSize = 6;
            }
        }

        // These two keys are read from the module context itself, not from "data" or "styles".
        // They are skipped entirely on the early return.
        fixedOn = moduleContext.optString("fixedOn");
        fixed = moduleContext.optBoolean("fixed",true);
    }

    /**
     * The setters from here on only overwrite one field. They trigger no redraw and do not re-run
     * the constructor's defaulting, so passing null or 0 is stored as given.
     */
    public String getRightBtnTitle() {
        return rightBtnTitle;
    }

    public void setRightBtnTitle(String rightBtnTitle) {
        this.rightBtnTitle = rightBtnTitle;
    }

    public String getRightBtnTitleColor() {
        return rightBtnTitleColor;
    }

    public void setRightBtnTitleColor(String rightBtnTitleColor) {
        this.rightBtnTitleColor = rightBtnTitleColor;
    }

    public int getRightBtnTileSize() {
        return rightBtnTileSize;
    }

    public void setRightBtnTileSize(int rightBtnTileSize) {
        this.rightBtnTileSize = rightBtnTileSize;
    }

    public int getRightBtnIconSize() {
        return rightBtnIconSize;
    }

    public void setRightBtnIconSize(int rightBtnIconSize) {
        this.rightBtnIconSize = rightBtnIconSize;
    }

    public String getRightBtnBg() {
        return rightBtnBg;
    }

    public void setRightBtnBg(String rightBtnBg) {
        this.rightBtnBg = rightBtnBg;
    }

    public int getRightBtnCorner() {
        return rightBtnCorner;
    }

    public void setRightBtnCorner(int rightBtnCorner) {
        this.rightBtnCorner = rightBtnCorner;
    }

    public String getRightBtnIcon() {
        return rightBtnIcon;
    }

    public void setRightBtnIcon(String rightBtnIcon) {
        this.rightBtnIcon = rightBtnIcon;
    }

    public int getRightBtnW() {
        return rightBtnW;
    }

    public void setRightBtnW(int rightBtnW) {
        this.rightBtnW = rightBtnW;
    }

    public int getRightBtnH() {
        return rightBtnH;
    }

    public void setRightBtnH(int rightBtnH) {
        this.rightBtnH = rightBtnH;
    }

    /**
     * The lowercase "r" in this accessor's name differs from the other right-button accessors.
     * Callers must use this exact spelling.
     */
    public int getrightBtnmarginRight() {
        return rightBtnmarginRight;
    }

    public void setrightBtnmarginRight(int rightBtnmarginRight) {
        this.rightBtnmarginRight = rightBtnmarginRight;
    }

    public int getRightBtnmarginTop() {
        return rightBtnmarginTop;
    }

    public void setRightBtnmarginTop(int rightBtnmarginTop) {
        this.rightBtnmarginTop = rightBtnmarginTop;
    }


    public String getLeftBtnTitle() {
        return leftBtnTitle;
    }

    public void setLeftBtnTitle(String leftBtnTitle) {
        this.leftBtnTitle = leftBtnTitle;
    }

    public String getLeftBtnTitleColor() {
        return leftBtnTitleColor;
    }

    public void setLeftBtnTitleColor(String leftBtnTitleColor) {
        this.leftBtnTitleColor = leftBtnTitleColor;
    }

    public int getLeftBtnTileSize() {
        return leftBtnTileSize;
    }

    public void setLeftBtnTileSize(int leftBtnTileSize) {
        this.leftBtnTileSize = leftBtnTileSize;
    }

    public int getLeftBtnIconSize() {
        return leftBtnIconSize;
    }

    public void setLeftBtnIconSize(int leftBtnIconSize) {
        this.leftBtnIconSize = leftBtnIconSize;
    }

    public String getLeftBtnBg() {
        return leftBtnBg;
    }

    public void setLeftBtnBg(String leftBtnBg) {
        this.leftBtnBg = leftBtnBg;
    }

    public int getLeftBtnCorner() {
        return leftBtnCorner;
    }

    public void setLeftBtnCorner(int leftBtnCorner) {
        this.leftBtnCorner = leftBtnCorner;
    }

    public String getLeftBtnIcon() {
        return leftBtnIcon;
    }

    public void setLeftBtnIcon(String leftBtnIcon) {
        this.leftBtnIcon = leftBtnIcon;
    }

    public int getLeftBtnW() {
        return leftBtnW;
    }

    public void setLeftBtnW(int leftBtnW) {
        this.leftBtnW = leftBtnW;
    }

    public int getLeftBtnH() {
        return leftBtnH;
    }

    public void setLeftBtnH(int leftBtnH) {
        this.leftBtnH = leftBtnH;
    }

    public int getLeftBtnmarginLeft() {
        return leftBtnmarginLeft;
    }

    public void setLeftBtnmarginLeft(int leftBtnmarginLeft) {
        this.leftBtnmarginLeft = leftBtnmarginLeft;
    }

    public int getLeftBtnmarginTop() {
        return leftBtnmarginTop;
    }

    public void setLeftBtnmarginTop(int leftBtnmarginTop) {
        this.leftBtnmarginTop = leftBtnmarginTop;
    }

    public int getModBtnSize() {
        return modBtnSize;
    }

    public void setModBtnSize(int modBtnSize) {
        this.modBtnSize = modBtnSize;
    }

    public String getModBtnImg() {
        return modBtnImg;
    }

    public void setModBtnImg(String modBtnImg) {
        this.modBtnImg = modBtnImg;
    }

    public String getPointerColor() {
        return pointerColor;
    }

    public void setPointerColor(String pointerColor) {
        this.pointerColor = pointerColor;
    }

    public int getPointerSize() {
        return pointerSize;
    }

    public void setPointerSize(int pointerSize) {
        this.pointerSize = pointerSize;
    }

    public String getHighlightBg() {
        return highlightBg;
    }

    public void setHighlightBg(String highlightBg) {
        this.highlightBg = highlightBg;
    }

    /**
     * Overwrites the value read from "h". The matching getter, getHeight, appears further down.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setNormalBg(String normalBg) {
        this.normalBg = normalBg;
    }

    public void setNormalTitleColor(String normalTitleColor) {
        this.normalTitleColor = normalTitleColor;
    }

    public void setNormalSubtitleColor(String normalSubtitleColor) {
        this.normalSubtitleColor = normalSubtitleColor;
    }

    public String getSelectedBg() {
        return selectedBg;
    }

    public void setSelectedBg(String selectedBg) {
        this.selectedBg = selectedBg;
    }

    public String getSelectedTitleColor() {
        return selectedTitleColor;
    }

    public void setSelectedTitleColor(String selectedTitleColor) {
        this.selectedTitleColor = selectedTitleColor;
    }

    public String getSelectedSubtitleColor() {
        return selectedSubtitleColor;
    }

    public void setSelectedSubtitleColor(String selectedSubtitleColor) {
        this.selectedSubtitleColor = selectedSubtitleColor;
    }

    public int getMenuBtnHeight() {
        return menuBtnHeight;
    }

    public void setMenuBtnHeight(int menuBtnHeight) {
        this.menuBtnHeight = menuBtnHeight;
    }

    public int getMenuBtnTitleSize() {
        return menuBtnTitleSize;
    }

    public void setMenuBtnTitleSize(int menuBtnTitleSize) {
        this.menuBtnTitleSize = menuBtnTitleSize;
    }

    public int getMenuBtnSubtitleSize() {
        return menuBtnSubtitleSize;
    }

    public void setMenuBtnSubtitleSize(int menuBtnSubtitleSize) {
        this.menuBtnSubtitleSize = menuBtnSubtitleSize;
    }

    public String getMenuBtnBorderColor() {
        return menuBtnBorderColor;
    }

    public void setMenuBtnBorderColor(String menuBtnBorderColor) {
        this.menuBtnBorderColor = menuBtnBorderColor;
    }

    public int getAvatarSize() {
        return avatarSize;
    }

    public void setAvatarSize(int avatarSize) {
        this.avatarSize = avatarSize;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public String getSubTitleColorStr() {
        return subTitleColorStr;
    }

    public void setSubTitleColorStr(String subTitleColorStr) {
        this.subTitleColorStr = subTitleColorStr;
    }

    public int getSubTitleSize() {
        return subTitleSize;
    }

    public void setSubTitleSize(int subTitleSize) {
        this.subTitleSize = subTitleSize;
    }

    public int getUserNameSize() {
        return userNameSize;
    }

    public void setUserNameSize(int userNameSize) {
        this.userNameSize = userNameSize;
    }

    public String getUserNameColor() {
        return userNameColor;
    }

    public void setUserNameColor(String userNameColor) {
        this.userNameColor = userNameColor;
    }

    /**
     * Returns the path read from "data.avatar": empty if that key was absent, null if "data" was
     * absent.
     */
    public String getHeadImg() {
        return headImg;
    }

    public String getNormalBg() {
        return normalBg;
    }

    public String getNormalTitleColor() {
        return normalTitleColor;
    }

    public String getNormalSubtitleColor() {
        return normalSubtitleColor;
    }

    /**
     * Returns the path read from "data.bg". The same empty-versus-null split as getHeadImg
     * applies.
     */
    public String getImgbgPath() {
        return imgbgPath;
    }

    public int getHeight() {
        return height;
    }

    public int getY() {
        return y;
    }

    /**
     * Returns an empty string when "fixedOn" was not passed. It is null only when construction
     * stopped early.
     */
    public String getFixedOn() {
        return fixedOn;
    }

    /**
     * True by default when "fixed" was not passed. False after an early return caused by missing
     * "data".
     */
    public boolean isFixed() {
        return fixed;
    }

    /**
     * Returns the value read from "styles.blur".
     */
    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setFixedOn(String fixedOn) {
        this.fixedOn = fixedOn;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public void setImgbgPath(String imgbgPath) {
        this.imgbgPath = imgbgPath;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }


    /**
     * Returns the same list object held in the public field, typed as a raw ArrayList. Callers
     * must cast elements to menuAryBean themselves.
     */
    public ArrayList getMenuAryList() {
        return menuAryList;
    }

    /**
     * Replaces the list reference itself rather than copying into the old list. Later changes to
     * the caller's list show through both the field and the getter.
     */
    public void setMenuAryList(ArrayList<menuAryBean> menuAryList) {
        this.menuAryList = menuAryList;
    }
}
