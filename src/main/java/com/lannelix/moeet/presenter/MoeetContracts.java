package com.lannelix.moeet.presenter;

import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.BaseView;

/**
 * Each nested pair pairs a presenter contract with its view contract. Presenters extend
 * BasePresenter and views extend BaseView, so every method a view receives from a presenter comes
 * from BaseView unless the view interface declares its own.
 */
public interface MoeetContracts {
    interface DesignCachePresenter extends BasePresenter {
    }

    interface DesignCacheView extends BaseView {
    }

    /**
     * Overloads here differ only in the order or count of int and String parameters. A call with
     * id and content swapped still compiles if a matching overload exists, but it binds to a
     * different method. Check the argument order against the exact signature.
     */
    interface DesignEditPresenter extends BasePresenter {
        void request(int type, String token);

        void request(int type, String token, int id, int page);

        void request(int type, String token, int id, int page, int size);

        /**
         * Same leading parameters as the (type, token, id, page, size) overload. Only the type of
         * the fifth argument, String or int, decides which of the two runs.
         */
        void request(int type, String token, int id, int page, String content);

        void request(int type, String token, int id, int page, String content, String extra, String key);

        /**
         * Shares its parameter types with request(type, token, id, page, content) except that
         * content and page trade places. Passing a literal int or String in the third or fourth
         * slot picks between them.
         */
        void request(int type, String token, int id, String content, int page, String extra);

        void request(int type, String token, int id, String content, int page, String extra, int size);

        /**
         * This is the one request here where extra comes right after content with no page.
         * DesignSavePresenter's counterpart at the same position adds a key parameter.
         */
        void request(int type, String token, int id, String content, String extra);

        /**
         * Puts content before id, the reverse of most overloads above. A String and an int passed
         * in the wrong order resolve here only when no (type, token, id, content) overload exists
         * in this interface.
         */
        void request(int type, String token, String content, int id);

        void request(int type, String token, String content, int id, int page, int size, int status);

        /**
         * This is the widest request in the interface, with nine parameters. Four String arguments
         * come before id and page, so positional mistakes among content, extra, key and value all
         * still compile.
         */
        void request(int type, String token, String content, String extra, String key, int id, int page, String value, int size);

        void send(int type, String token, int id, int page, int size);
    }

    interface DesignSavePresenter extends BasePresenter {
        void request(int type, String token);

        void request(int type, String token, int id, int page);

        void request(int type, String token, int id, int page, int size);

        void request(int type, String token, int id, int page, String content);

        void request(int type, String token, int id, int page, String content, String extra, String key);

        void request(int type, String token, int id, String content, int page, String extra);

        void request(int type, String token, int id, String content, int page, String extra, int size);

        /**
         * Unlike DesignEditPresenter, this variant takes a trailing key. Code written against one
         * interface does not compile against the other for this arity.
         */
        void request(int type, String token, int id, String content, String extra, String key);

        void request(int type, String token, String content, int id);

        void request(int type, String token, String content, int id, int page, int size, int status);

        void request(int type, String token, String content, String extra, String key, int id, int page, String value, int size);

        void send(int type, String token, int id, int page, int size);
    }

    interface DesignEditView extends BaseView {
    }

    interface DesignSaveView extends BaseView {
    }

    /**
     * Besides request and send, this interface also has fetch, post and query entry points. Each
     * is keyed by the same leading type and token pair.
     */
    interface DesignHistoryPresenter extends BasePresenter {
        void request(int type, String token);

        void request(int type, String token, int id);

        void request(int type, String token, int id, int page, int size);

        void request(int type, String token, int id, int page, String content, int size, int status);

        void request(int type, String token, int id, int page, String content, int size, String extra);

        void request(int type, String token, int id, String content, String extra, String key);

        void request(int type, String token, String content, int id);

        void request(int type, String token, String content, String extra, String key);

        void request(int type, String token, String content, String extra, String key, String value);

        void send(int type, String token, int id);

        void send(int type, String token, String content, int id);

        void send(int type, String token, String content, String extra, String key, String value);

        void fetch(int type, String token, int id);

        void fetch(int type, String token, String content, int id);

        void post(int type, String token, int id);

        void query(int type, String token, int id);
    }

    /**
     * All signatures here take type and token first. Only request and send add an optional id.
     */
    interface DesignDownloadPresenter extends BasePresenter {
        void request(int type, String token);

        void request(int type, String token, int id);

        void send(int type, String token);

        void send(int type, String token, int id);

        void fetch(int type, String token);

        void post(int type, String token);

        void query(int type, String token);
    }

    /**
     * This is the largest contract. Many names (request, send, fetch, post, query, submit and
     * others) repeat the same parameter shapes. Both (id, content) and (content, id) orders exist
     * for request and send, so swapping those two arguments silently selects another method
     * instead of failing to compile.
     */
    interface DesignOrderPresenter extends BasePresenter {
        void request(int type, String token, int id);

        void request(int type, String token, int id, int page);

        void request(int type, String token, int id, int page, int size, int status);

        void request(int type, String token, int id, int page, int size, int status, int count);

        void request(int type, String token, int id, int page, int size, String content, String extra, String key);

        void request(int type, String token, int id, int page, String content, String extra, String key);

        void request(int type, String token, int id, String content);

        void request(int type, String token, int id, String content, int page);

        void request(int type, String token, int id, String content, int page, int size, String extra);

        void request(int type, String token, int id, String content, int page, String extra);

        void request(int type, String token, int id, String content, String extra, String key);

        void request(int type, String token, int id, String content, String extra, String key, String value);

        void request(int type, String token, String content);

        void request(int type, String token, String content, int id);

        void request(int type, String token, String content, int id, int page);

        /**
         * This overload takes fourteen parameters, with ints mixed among Strings. Keep the order
         * page, extra, size, status exactly, because adjacent int and String slots are not
         * interchangeable but adjacent String slots are.
         */
        void request(int type, String token, String content, int id, int page, String extra, int size, int status,
                     String key, String value, String title, String url, String text, String name);

        void request(int type, String token, String content, String extra, String key);

        void request(int type, String token, String content, String extra, String key, String value);

        void request(int type, String token, String content, String extra, String key, String value, String title);

        void send(int type, String token);

        void send(int type, String token, int id);

        void send(int type, String token, int id, int page);

        void send(int type, String token, int id, int page, String content, String extra, String key);

        void send(int type, String token, int id, String content);

        void send(int type, String token, int id, String content, String extra, String key);

        void send(int type, String token, String content);

        void send(int type, String token, String content, int id);

        void send(int type, String token, String content, String extra, String key);

        void send(int type, String token, String content, String extra, String key, String value);

        void fetch(int type, String token);

        void fetch(int type, String token, int id);

        void fetch(int type, String token, int id, int page);

        void fetch(int type, String token, int id, int page, String content, String extra, String key);

        void fetch(int type, String token, int id, String content, String extra, String key);

        void fetch(int type, String token, String content);

        void fetch(int type, String token, String content, String extra, String key);

        void post(int type, String token);

        void post(int type, String token, int id, int page);

        void post(int type, String token, int id, int page, String content, String extra, String key);

        void post(int type, String token, int id, String content, String extra, String key);

        void post(int type, String token, String content);

        void post(int type, String token, String content, String extra, String key);

        void query(int type, String token);

        void query(int type, String token, int id);

        void query(int type, String token, int id, String content, String extra, String key);

        void query(int type, String token, String content);

        void query(int type, String token, String content, String extra, String key);

        void submit(int type, String token);

        void submit(int type, String token, int id);

        void submit(int type, String token, int id, String content, String extra, String key);

        void submit(int type, String token, String content);

        void load(int type, String token);

        void load(int type, String token, int id);

        void load(int type, String token, String content);

        void update(int type, String token);

        void update(int type, String token, int id);

        void update(int type, String token, String content);

        void check(int type, String token, int id);

        void check(int type, String token, String content);

        void change(int type, String token, int id);

        void change(int type, String token, int id, int page);

        void commit(int type, String token, int id);

        void commit(int type, String token, int id, int page);

        void apply(int type, String token, int id);

        void apply(int type, String token, int id, int page);

        void mark(int type, String token, int id);

        void refresh(int type, String token, int id);

        void select(int type, String token, int id);

        void upload(int type, String token, int id);
    }

    /**
     * request() and send() take no arguments at all. They are the only members here without type
     * and token.
     */
    interface DesignCartPresenter extends BasePresenter {
        void request();

        void request(int type, String token);

        /**
         * This is the only signature in these contracts with a boolean parameter.
         */
        void request(int type, String token, int id, boolean enabled);

        void request(int type, String token, String content);

        void send();

        void send(int type, String token);

        void send(int type, String token, String content);

        void fetch(int type, String token);

        void fetch(int type, String token, String content);

        void post(int type, String token);
    }

    interface DesignPricePresenter extends BasePresenter {
        void request(int type, String token);

        void request(int type, String token, int id);

        void request(int type, String token, int id, int page);

        void request(int type, String token, String content, String extra);

        void send(int type, String token, int id);

        void send(int type, String token, int id, int page);

        void fetch(int type, String token, int id);

        void fetch(int type, String token, int id, int page);

        void post(int type, String token, int id, int page);

        void query(int type, String token, int id, int page);
    }

    interface DesignRenamePresenter extends BasePresenter {
        void request(int type, String token, int id, int page);

        void request(int type, String token, int id, int page, String content);
    }

    interface DesignSearchPresenter extends BasePresenter {
        void request(int type, String token);

        void request(int type, String token, int id);

        void request(int type, String token, int id, int page);

        void send(int type, String token, int id);

        void fetch(int type, String token, int id);
    }

    interface DesignVideoPresenter extends BasePresenter {
    }

    interface DesignTagPresenter extends BasePresenter {
        void request(int type, String token);

        void request(int type, String token, int id, int page);
    }

    /**
     * Two overloads here take ten or more mixed parameters. The one at this position carries a
     * float x and y pair after page, so int literals passed there widen to float without a compile
     * error.
     */
    interface DesignCategoryPresenter extends BasePresenter {
        void request(int type, String token);

        void request(int type, String token, int id, int page, float x, float y, String content, String extra,
                     String key, int size, String value, String title, String url, String text);

        void request(int type, String token, String content, int id);

        void request(int type, String token, String content, String extra);

        void request(int type, String token, String content, String extra, int id, String key, String value,
                     int page, String title, String url);

        void request(int type, String token, String content, String extra, String key);

        void send(int type, String token);
    }

    /**
     * Besides the usual type-first overloads, this contract has token-first overloads with type
     * moved to the end. request(token, type) and request(type, token) are both valid, so the
     * argument order alone chooses between them.
     */
    interface DesignFilterPresenter extends BasePresenter {
        void request();

        void request(int type, String token);

        void request(int type, String token, int id);

        void request(int type, String token, int id, String content);

        void request(int type, String token, int id, String content, int page, int size);

        void request(int type, String token, int id, String content, String extra, String key);

        void request(int type, String token, String content);

        void request(int type, String token, String content, int id, String extra, int page);

        void request(int type, String token, String content, int id, String extra, String key);

        void request(int type, String token, String content, int id, String extra, String key, int page);

        void request(int type, String token, String content, String extra);

        void request(int type, String token, String content, String extra, int id, String key, String value);

        void request(int type, String token, String content, String extra, int id, String key, String value, String title);

        void request(int type, String token, String content, String extra, String key);

        void request(int type, String token, String content, String extra, String key, String value);

        void request(String token, int type);

        void request(String token, String content, int type);

        void request(String token, String content, String extra, int type);

        void request(String token, String content, String extra, String key, int type);

        /**
         * This token-first overload has no type parameter at all, unlike its neighbours.
         */
        void request(String token, String content, String extra, String key, String value);

        void request(String token, String content, String extra, String key, String value, int type, String title);

        void request(String token, String content, String extra, String key, String value, int type, String title, int id);

        void send(int type, String token);

        void send(int type, String token, int id);

        void send(int type, String token, int id, String content, String extra, String key);

        void send(int type, String token, String content);

        void send(String token, String content, int type);

        void send(String token, String content, String extra, int type);

        void fetch(int type, String token);

        void fetch(int type, String token, String content);

        void fetch(String token, String content, int type);

        void post(int type, String token);

        void post(int type, String token, String content);

        void post(String token, String content, int type);

        void query(int type, String token, String content);
    }

    interface DesignSharePresenter extends BasePresenter {
        void request(int type, String token);

        void request(int type, String token, int id);

        void request(int type, String token, int id, int page);

        void request(int type, String token, int id, int page, int size);

        void request(int type, String token, int id, int page, int size, String content, String extra, String key);

        void request(int type, String token, int id, int page, String content);

        void request(int type, String token, int id, int page, String content, String extra, String key);

        void request(int type, String token, int id, String content, int page, String extra);

        void request(int type, String token, int id, String content, int page, String extra, int size);

        void request(int type, String token, int id, String content, String extra, String key);

        void request(int type, String token, String content, int id);

        void request(int type, String token, String content, int id, int page, int size, int status);

        void request(int type, String token, String content, int id, String extra);

        void request(int type, String token, String content, int id, String extra, String key, String value);

        void request(int type, String token, String content, String extra, int id, String key, String value, String title);

        void request(int type, String token, String content, String extra, String key);

        void send(int type, String token, int id);

        void send(int type, String token, int id, int page);

        void send(int type, String token, int id, int page, int size);

        void send(int type, String token, int id, int page, int size, String content, String extra, String key);

        void send(int type, String token, int id, int page, String content);

        void send(int type, String token, int id, int page, String content, String extra, String key);

        void send(int type, String token, int id, String content, int page, String extra);

        void send(int type, String token, int id, String content, String extra, String key);

        void send(int type, String token, String content, int id, int page, int size, int status);

        void fetch(int type, String token, int id);

        void fetch(int type, String token, int id, int page);

        void fetch(int type, String token, int id, String content, int page, String extra);

        void post(int type, String token, int id);

        void post(int type, String token, int id, int page);

        void query(int type, String token, int id);

        void query(int type, String token, int id, int page);

        void submit(int type, String token, int id);

        void submit(int type, String token, int id, int page);

        void load(int type, String token, int id);

        void load(int type, String token, int id, int page);

        void update(int type, String token, int id);

        void check(int type, String token, int id);

        void change(int type, String token, int id);
    }

    interface DesignRatingPresenter extends BasePresenter {
        void request(int type, String token, int id, int page);
    }

    interface DesignReportPresenter extends BasePresenter {
        void request(int type, String token);

        void request(int type, String token, int id);

        void request(int type, String token, String content, int id);

        void send(int type, String token);

        void send(int type, String token, int id);

        void fetch(int type, String token);
    }

    interface DesignCollectionPresenter extends BasePresenter {
        void request(int type, String token, String content, int id, String extra, String key, String value, String title);

        void request(int type, String token, String content, String extra, String key);

        void send(int type, String token, String content, int id, String extra, String key, String value, String title);
    }

    interface DesignHotPresenter extends BasePresenter {
        void request(int type, String token);

        void request(int type, String token, String content);
    }

    interface DesignCommentPresenter extends BasePresenter {
        void request(int type, String token, int id, int page);

        void request(int type, String token, int id, String content, String extra, String key);

        void request(int type, String token, String content);

        void send(int type, String token, int id, int page);

        void send(int type, String token, int id, String content, String extra, String key);
    }

    /**
     * This is the only contract with descriptive method names. DesignListPresenterImpl implements
     * it.
     */
    interface DesignListPresenter extends BasePresenter {
        void loadDesigns(int type, String token);

        /**
         * position is sent to the server along with id and is passed back to the view with the
         * delete result, so the view can locate the affected row.
         */
        void deleteDesign(int type, String token, int id, int position);
    }

    interface DesignPreviewPresenter extends BasePresenter {
        void request(int type, String token);
    }

    interface DesignManagePresenter extends BasePresenter {
        void request();

        void request(int type, String token);

        void request(int type, String token, int id);

        void request(int type, String token, int id, int page);

        void request(int type, String token, int id, int page, int size);

        void request(int type, String token, int id, String content);

        void request(int type, String token, int id, String content, String extra);

        void request(int type, String token, String content);

        void request(int type, String token, String content, int id);

        void request(int type, String token, String content, String extra);

        void request(int type, String token, String content, String extra, String key);

        void send(int type, String token);

        void send(int type, String token, int id);

        void send(int type, String token, int id, int page);

        void send(int type, String token, String content);

        void fetch(int type, String token);

        void fetch(int type, String token, int id, int page);

        void fetch(int type, String token, String content);

        void post(int type, String token);

        void post(int type, String token, int id, int page);

        void post(int type, String token, String content);

        void query(int type, String token);

        void query(int type, String token, String content);

        void submit(int type, String token, String content);
    }

    interface DesignShareView extends BaseView {
    }

    interface DesignRatingView extends BaseView {
    }

    interface DesignCommentView extends BaseView {
    }

    interface DesignListView extends BaseView {
    }

    interface DesignCollectionView extends BaseView {
    }

    interface DesignManageView extends BaseView {
    }

    interface DesignDownloadView extends BaseView {
    }

    interface DesignFilterView extends BaseView {
    }

    interface DesignBaseView extends BaseView {
    }

    interface DesignPriceView extends BaseView {
    }

    interface DesignPreviewView extends BaseView {
    }

    interface DesignOrderView extends BaseView {
    }

    interface DesignCategoryView extends BaseView {
    }

    interface DesignHotView extends BaseView {
    }

    interface DesignCartView extends BaseView {
    }

    /**
     * This extends DesignBaseView rather than BaseView directly, so anything added to
     * DesignBaseView also applies here.
     */
    interface DesignStatusView extends DesignBaseView {
    }

    interface DesignHistoryView extends BaseView {
    }

    interface DesignRenameView extends BaseView {
    }

    interface DesignSearchView extends BaseView {
    }

    interface DesignTagView extends BaseView {
    }
}
