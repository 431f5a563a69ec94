/*
 * Persists settings and session data in SPUtils preferences under the keys of the nested CacheKey
 * interface. Flags, plain strings and ints are written straight to SPUtils. Lists and entity
 * objects go through setCache, which turns them into JSON with Gson, and come back through the two
 * getCache overloads, which return null when nothing is stored. The list helpers for tools, search
 * history and reading positions each read the whole JSON list, change it in memory and write the
 * whole list back.
 */
package cn.fenvemex.utils;

import android.text.TextUtils;

import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.UserInfo;
import cn.fenvemex.enumeration.FxToolsEnum;
import cn.fenvemex.http.resp.IdValue;

import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CacheManger {

    /**
     * 保存协议已同意标志
     */
    public static void setProtocolAgreed() {
        SPUtils.getInstance().put(CacheKey.PROTOCOL_AGREE, true);
    }

    /**
     * 判断协议是否已经同意过
     */
    public static boolean isProtocolAgree() {
        return SPUtils.getInstance().getBoolean(CacheKey.PROTOCOL_AGREE);
    }

    /**
     * 保存功能向导已展示
     */
    public static void setGuideShowed() {
        SPUtils.getInstance().put(CacheKey.GUIDE_SHOW, true);
    }

    /**
     * 判断功能向导是否已显示过
     */
    public static boolean isGuideShowed() {
        return SPUtils.getInstance().getBoolean(CacheKey.GUIDE_SHOW);
    }

    /**
     * 保存新手引导已展示
     */
    public static void setNewbieShowed() {
        SPUtils.getInstance().put(CacheKey.NEWBIE_SHOW, true);
    }

    /**
     * 判断新手引导是否已显示过
     */
    public static boolean isNewbieShowed() {
        return SPUtils.getInstance().getBoolean(CacheKey.NEWBIE_SHOW);
    }

    /**
     * 保存登录账户和密码
     */
    public static void setLoginAccountPwd(String account, String pwd) {
        SPUtils.getInstance().put(CacheKey.LOGIN_ACCOUNT, account);
        SPUtils.getInstance().put(CacheKey.LOGIN_PWD, pwd);
    }

    /**
     * 获取登录账户
     */
    public static String getLoginAccount() {
        return SPUtils.getInstance().getString(CacheKey.LOGIN_ACCOUNT);
    }

    /**
     * 获取登录密码
     */
    public static String getLoginPwd() {
        return SPUtils.getInstance().getString(CacheKey.LOGIN_PWD);
    }

    /**
     * 是否已经记忆登录密码
     */
    public static boolean isRememberPwd() {
        // The password counts as remembered whenever a non-empty value is stored, so saving an
        // empty pwd through setLoginAccountPwd turns remembering off.
        return EmptyUtils.isNotEmpty(getLoginPwd());
    }

    /**
     * 是否自动登录
     */
    public static boolean isAutoLogin() {
        return SPUtils.getInstance().getBoolean(CacheKey.AUTO_LOGIN);
    }

    /**
     * 记忆自动登录
     */
    public static void setAutoLogin(boolean autoLogin) {
        SPUtils.getInstance().put(CacheKey.AUTO_LOGIN, autoLogin);
    }

    /**
     * 添加法信功能
     */
    public static List<FxToolsEnum> addFxTools(FxToolsEnum fxTool) {
        // getFxTools never returns null, so the append always works. The tool is added at the end
        // without a duplicate check, and the whole list is written back.
        List<FxToolsEnum> fxToolsEnums = getFxTools();
        fxToolsEnums.add(fxTool);

        setFxTools(fxToolsEnums);
        return fxToolsEnums;
    }

    /**
     * 删除法信功能
     */
    public static List<FxToolsEnum> delTxTools(FxToolsEnum fxToolsEnum) {
        List<FxToolsEnum> fxToolsEnums = getFxTools();
        // List.remove(Object) drops only the first equal element. An absent tool leaves the list
        // unchanged, but it is still rewritten.
        fxToolsEnums.remove(fxToolsEnum);

        setFxTools(fxToolsEnums);
        return fxToolsEnums;
    }

    /**
     * 获取法信功能列表
     */
    public static List<FxToolsEnum> getFxTools() {
        // The anonymous TypeToken subclass passes the full List<FxToolsEnum> type to Gson, so the
        // elements come back as FxToolsEnum values.
        List<FxToolsEnum> fxTools = getCache(CacheKey.FX_TOOLS, new TypeToken<List<FxToolsEnum>>() {
        }.getType());
        // Nothing saved yet (first run): an empty selection.
        return fxTools != null ? fxTools : new ArrayList<>();
    }

    /**
     * 设置法信功能
     */
    public static void setFxTools(List<FxToolsEnum> fxToolsEnums) {
        setCache(CacheKey.FX_TOOLS, fxToolsEnums);
    }

    /**
     * 保存Token
     */
    public static void saveToken(String token) {
        SPUtils.getInstance().put(CacheKey.TOKEN, token);
    }

    /**
     * 获取Token
     */
    public static String getToken() {
        return SPUtils.getInstance().getString(CacheKey.TOKEN);
    }

    /**
     * 清除Token
     */
    public static void clearToken() {
        removeCache(CacheKey.TOKEN);
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(UserInfo userInfo) {
        setCache(CacheKey.USER_INFO, userInfo);
    }

    /**
     * 获取用户信息
     */
    public static UserInfo getUserInfo() {
        return getCache(CacheKey.USER_INFO, UserInfo.class);
    }

    /**
     * 清除用户缓存userInfo
     */
    public static void clearUserInfo() {
        removeCache(CacheKey.USER_INFO);
    }

    /**
     * 保存主体内容夜间模式
     */
    public static void saveMainBodyNightModel(boolean nightModel) {
        // The flag is stored as the JSON form of the string "true" or "false" through setCache. It
        // must therefore be read back through getCache with String.class, as isMainBodyNightModel
        // does, and not as a plain boolean.
        setCache(CacheKey.MAIN_BODY_NIGHT_MODEL, String.valueOf(nightModel));
    }

    /**
     * 是否主体内容夜间模式
     */
    public static boolean isMainBodyNightModel() {
        // With nothing stored getCache returns null, and equalsIgnoreCase(null) is false, so night
        // mode defaults to off.
        return "true".equalsIgnoreCase(getCache(CacheKey.MAIN_BODY_NIGHT_MODEL, String.class));
    }

    /**
     * 保存主体内容字体大小
     */
    public static void saveMainBodyFontSize(int fontSize) {
        SPUtils.getInstance().put(CacheKey.MAIN_BODY_FONT_SIZE, fontSize);
    }

    /**
     * 获取主体内容字体大小
     */
    public static int getMainBodyFontSize() {
        // Falls back to 14 when no size has been saved.
        return SPUtils.getInstance().getInt(CacheKey.MAIN_BODY_FONT_SIZE, 14);
    }

    /**
     * 设置当前选择的省份
     */
    public static void saveCurrentProvince(DictionaryEntity province) {
        setCache(CacheKey.CURRENT_PROVINCE, province);
    }

    /**
     * 获取当前已选择的省份
     */
    public static DictionaryEntity getCurrentProvince() {
        return getCache(CacheKey.CURRENT_PROVINCE, DictionaryEntity.class);
    }

    /**
     * 添加历史搜索关键字，最多保存10条关键词
     *
     * @param type   搜索类别标示
     * @param search 关键字
     */
    public static void addHistoryKeywords(String type, String search) {
        // type is used directly as the preference key. Each search category keeps its own list,
        // and a type equal to one of the CacheKey strings would replace that entry.
        List<String> historyKeywords = getHistoryKeywords(type);
        if (historyKeywords == null) {
            historyKeywords = new ArrayList<>();
            // 没有历史搜索关键字
            historyKeywords.add(search);
        } else {
            // Example: history [b, a] and search a. a is removed, then inserted at index 0, giving
            // [a, b], so a keyword never appears twice.
            if (historyKeywords.contains(search)) {
                // 搜索关键词已存于历史中，移除位置后重新添加到第一个位置
                historyKeywords.remove(search);
            }
            historyKeywords.add(0, search);

            // Each call inserts one keyword into a list already trimmed to 10, so the size is at
            // most 11 here. Removing the last element, the oldest keyword, keeps exactly 10.
            if (historyKeywords.size() > 10) {
                // 只保存最新的10条
                historyKeywords.remove(historyKeywords.size() - 1);
            }
        }

        setCache(type, historyKeywords);
    }

    /**
     * 获取历史搜索关键字
     */
    public static List<String> getHistoryKeywords(String type) {
        return getCache(type, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * 记忆本地案例列表展示样式
     *
     * @param grid 宫格模式
     */
    public static void saveBookListStyle(boolean grid) {
        SPUtils.getInstance().put(CacheKey.Book_List_Style, grid);
    }

    /**
     * 判断是否为宫格展示模式
     */
    public static boolean isGridBookList() {
        // The explicit default true makes the grid layout the choice until
        // saveBookListStyle(false) is stored.
        return SPUtils.getInstance().getBoolean(CacheKey.Book_List_Style, true);
    }

    /**
     * 记忆阅读案例阅读页码
     * @param isText 阅读模式：true-全文阅读模式；false-原文阅读模式
     */
    public static void saveBookReadPage(String bookId, int currentPageNo, boolean isText) {
        // 保存当前页码
        final String cacheKey = isText ?
                CacheKey.BOOK_TEXT_READ_HISTORY : CacheKey.BOOK_YuanWen_READ_HISTORY;
        // Text mode and original-image mode keep separate lists. Each is a JSON list of IdValue
        // pairs mapping a book id to its page number held as a string.
        List<IdValue> bookReadHistory = getCache(cacheKey, new TypeToken<List<IdValue>>() {
        }.getType());

        IdValue bookReadPage = null;
        if (bookReadHistory != null) {
            for (IdValue idValue : bookReadHistory) {
                // bookId must not be null. The element is removed inside the for-each and break
                // follows at once, so the iterator never advances after the change and no
                // ConcurrentModificationException is thrown.
                if (bookId.equals(idValue.id)) {
                    bookReadPage = idValue;
                    bookReadHistory.remove(idValue);
                    break;
                }
            }
        } else {
            bookReadHistory = new ArrayList<>();
        }

        // 阅读历史中不存在该案例
        if (bookReadPage == null) {
            bookReadPage = new IdValue(bookId, String.valueOf(currentPageNo));
        } else {
            bookReadPage.value = String.valueOf(currentPageNo);
        }
        // The updated or new entry is appended at the end, so the list runs from least to most
        // recently saved book. It is never trimmed.
        bookReadHistory.add(bookReadPage);

        setCache(cacheKey, bookReadHistory);
    }

    /**
     * 获取案例阅读记录
     */
    public static int getBookReadPageNo(String bookId, boolean isText) {
        final String cacheKey = isText ?
                CacheKey.BOOK_TEXT_READ_HISTORY : CacheKey.BOOK_YuanWen_READ_HISTORY;
        List<IdValue> bookReadHistory = getCache(cacheKey, new TypeToken<List<IdValue>>() {
        }.getType());

        IdValue bookReadPage = null;
        if (bookReadHistory != null) {
            for (IdValue idValue : bookReadHistory) {
                if (bookId.equals(idValue.id)) {
                    bookReadPage = idValue;
                    break;
                }
            }
        }

        // Integer.MIN_VALUE marks both a missing record and a stored value that does not parse, so
        // callers must test for it before using the result as a page number.
        if (bookReadPage != null) {
            try {
                return Integer.parseInt(bookReadPage.value);
            } catch (Exception e) {
                e.printStackTrace();
                // 获取页码异常则返回最小值，便于处理
                return Integer.MIN_VALUE;
            }
        }
        // 默认返回最小值便于处理
        return Integer.MIN_VALUE;
    }

    /**
     * 清除本地阅读阅读记录
     */
    public static void clearBookReadPage() {
        // Clears both reading modes at once. There is no per-book removal.
        removeCache(CacheKey.BOOK_TEXT_READ_HISTORY);
        removeCache(CacheKey.BOOK_YuanWen_READ_HISTORY);
    }

    // ------------------------------------------------------小智财税 start-----------------------------------
    /**
     * 保存小智财税登录token
     */
    public static void saveTokenXzcf(String tokenXzct) {
        SPUtils.getInstance().put(CacheKey.TOKEN_XZCT, tokenXzct);
    }

    /**
     * 获取小智财税token
     */
    public static String getTokenXzcf() {
        return SPUtils.getInstance().getString(CacheKey.TOKEN_XZCT);
    }
    // ------------------------------------------------------小智财税 end-----------------------------------

    /**
     * 设置缓存数据
     *
     * @param key   缓存Key
     * @param value 缓存数据
     */
    private static <T> void setCache(String key, T value) {
        // Every value passed here, including a plain String, is stored as Gson JSON text, which
        // the getCache overloads parse back.
        SPUtils.getInstance().put(key, new Gson().toJson(value), true);
    }

    /**
     * 获取缓存数据
     *
     * @param key   缓存Key
     * @param clazz 返回的实体类型
     */
    private static <T> T getCache(String key, Class clazz) {
        // An empty or missing string yields null rather than a default, so callers must check for
        // null. The cast to T is unchecked, so a clazz that does not match T fails only where the
        // caller uses the result.
        String value = SPUtils.getInstance().getString(key);
        if (!TextUtils.isEmpty(value)) {
            return (T) new Gson().fromJson(value, clazz);
        }
        return null;
    }

    /**
     * 获取缓存数据列表
     *
     * @param key  缓存Key
     * @param type 返回的列表实体类型
     */
    private static <T> T getCache(String key, Type type) {
        // Works like the Class overload but takes a java.lang.reflect.Type, which is how generic
        // list types built with TypeToken reach Gson.
        String value = SPUtils.getInstance().getString(key);
        if (!TextUtils.isEmpty(value)) {
            return new Gson().fromJson(value, type);
        }
        return null;
    }

    /**
     * 移除缓存
     *
     * @param key 缓存Key
     */
    public static void removeCache(String key) {
        // Public, so callers can also clear keys that are not CacheKey constants, such as a search
        // type used by addHistoryKeywords.
        SPUtils.getInstance().remove(key, true);
    }

    /**
     * Preference key names. Each must stay unique and unchanged, because renaming one leaves data
     * saved under the old key unreachable.
     */
    private interface CacheKey {
        /**
         * 协议同意
         */
        String PROTOCOL_AGREE = "key_protocol_agree";
        /**
         * 展示向导
         */
        String GUIDE_SHOW = "key_guide_show";
        /**
         * 展示新手引导
         */
        String NEWBIE_SHOW = "key_newbie_show";
        /**
         * 登录账户
         */
        String LOGIN_ACCOUNT = "key_login_account";
        /**
         * 登录密码
         */
        String LOGIN_PWD = "key_login_pwd";
        /**
         * 是否自动登录
         */
        String AUTO_LOGIN = "key_auto_login";
        /**
         * 登录token
         */
        String TOKEN = "key_access_token";
        /**
         * 小智财税登录token
         */
        String TOKEN_XZCT = "key_token_xzct";
        /**
         * 用户信息
         */
        String USER_INFO = "key_user_info";
        /**
         * 主体内容夜间模式
         */
        String MAIN_BODY_NIGHT_MODEL = "key_main_body_night_model";
        /**
         * 主体内容字体大小
         */
        String MAIN_BODY_FONT_SIZE = "key_main_body_font_size";
        /**
         * 当前已选择的省份
         */
        String CURRENT_PROVINCE = "key_current_province";
        /**
         * 法信功能缓存
         */
        String FX_TOOLS = "key_fx_tools";
        /**
         * 记忆本地案例列表展示样式：true-宫格模式；false-列表模式
         */
        String Book_List_Style = "key_book_list_style";
        /**
         * 文本模式阅读记录的缓存：只记录上一次阅读位置
         */
        String BOOK_TEXT_READ_HISTORY = "key_book_text_read_history";
        /**
         * 原文图片模式阅读记录的缓存：只记录上一次阅读位置
         */
        String BOOK_YuanWen_READ_HISTORY = "key_book_yuan_wen_read_history";
    }
}
