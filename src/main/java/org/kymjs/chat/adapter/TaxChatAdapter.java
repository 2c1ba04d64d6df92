/*
 * Binds a list of work-order chat messages to a RecyclerView that has three row layouts: system
 * notices, messages the user sent, and messages the user received. getItemViewType picks the
 * layout and onBindViewHolder sends each row to setSysData or setContentData. setContentData shows
 * one of several bubble kinds (text, pdf, feedback prompt, photo, recommendation, knowledge
 * answer, article) based on the message type string. Clicks go out through listener interfaces,
 * the Messenger bus, jump helpers and the feedBack network call. Long-press text selection on sent
 * bubbles records its row in selectedPosition, which change() later uses to redraw that row.
 */
package org.kymjs.chat.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.WorkMessageModel;
import com.ralnetra.common.utils.GlideEngine;
import com.ralnetra.common.utils.StringSpanUtils;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.common.widget.expand.ExpandableTextView1;
import com.ralnetra.common.widget.selecttext.CustomPop;
import com.ralnetra.common.widget.selecttext.SelectTextHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.ScreenUtils;
import com.sfrog.zcj.util.SpanUtils;
import com.sfrog.zcj.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.chat.R;

/**
 * Row view types are 2 for system messages, 1 for sent messages and 0 for received ones. Sent and
 * received rows share ContentHolder and differ only in their inflated layout.
 */
public class TaxChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, so the adapter and its caller see the same
     * edits. Click handlers index into it by adapter position.
     */
    private List<WorkMessageModel> mData = new ArrayList<>();

    private Context mContext;
    /**
     * Passed to every ChildAdapter built for recommendation and knowledge bubbles. The "change
     * batch" click also calls childChange() on it, so it must be set before such rows can be
     * clicked.
     */
    private ChildAdapter.ChildItemClickListener clickListener;
    /**
     * Passed to each TagAdapter built for the tags under a text bubble.
     */
    private TagAdapter.TagItemClickListener tagClickListener;

    /**
     * When true, feedback-prompt bubbles show only their content, without the clickable feedback
     * line.
     */
    public boolean isExpert;
    /**
     * Sent with the satisfaction-dialog event and used as the order id in feedBack calls. It must
     * be set before those clicks happen.
     */
    private String workOrderId;

    /**
     * The list may be null. getItemCount treats null as empty and getDataSource replaces it with a
     * new list.
     */
    public TaxChatAdapter(Context ctx, List<WorkMessageModel> data) {
        mContext = ctx;
        mData = data;
    }

    public void setChildItemClickListener(
            ChildAdapter.ChildItemClickListener clickListener) {
        this.clickListener=clickListener;

    }

    public void setTagItemClickListener(
            TagAdapter.TagItemClickListener clickListener) {
        this.tagClickListener=clickListener;

    }

    public void setWorkOrderId(String workOrderId){
        this.workOrderId=workOrderId;
    }

    public void setIsExpert(boolean isExpert){
        this.isExpert=isExpert;
    }


    /**
     * Creates and keeps an empty list when none is held, so callers can always add to the returned
     * list.
     */
    public List<WorkMessageModel> getDataSource() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        return mData;
    }

    /**
     * Holders are recycled between message kinds, so each branch sets the visibility of every
     * sub-view it could have hidden or shown. A branch that skips one could leave a view showing
     * from an earlier row. The date, avatar and bubble background are set first for every kind.
     */
    private void setContentData(final ContentHolder holder, final WorkMessageModel entity, final int position) {
        holder.tv_date.setText(entity.getCreateTimeStr());
        holder.tv_date.setVisibility(View.VISIBLE);
        // Hidden by default because only knowledge bubbles that carry a robot message id show the
        // solved/unsolved buttons.
        holder.actionView.setVisibility(View.GONE);
        GlideUtil.loadHead(entity.getSenderAvatar(), holder.img_avatar);

        // Text selection and copying are set up only on sent messages, and the row position is
        // passed so a long-press can record which row is selected.
        if (entity.isSend()) {
            //是自己发的消息
            holder.selectText(position);
            holder.layout_content.setBackgroundResource(R.drawable.chat_to_bg_selector);
        } else {
            //是别人发的消息
            holder.layout_content.setBackgroundResource(R.drawable.chat_from_bg_selector);
        }
        // Calls getMsgType().equals, so a null type would throw. A type matching no branch keeps
        // whatever sub-view visibility the recycled holder already had.
        if (entity.getMsgType().equals("Text")) {//文本消息
            //下排标签
            if(entity.getBubbleList().isEmpty()){
                holder.tagView.setVisibility(View.GONE);
            }
            else{
                holder.tagView.setVisibility(View.VISIBLE);

                LinearLayoutManager tagLayoutManager = new LinearLayoutManager(mContext);
                tagLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                holder.tagRv.setLayoutManager(tagLayoutManager);

                // Detaches the old TagAdapter before attaching a new one built for this row's
                // tags. The recycled RecyclerView then never shows another message's tags.
                if (holder.tagRv.getAdapter() != null) {
                    holder.tagRv.setAdapter(null);
                }
                TagAdapter tagAdapter = new TagAdapter(mContext, entity.getBubbleArray(),position);
                tagAdapter.setItemClickListener(tagClickListener);
                holder.tagRv.setAdapter(tagAdapter);
            }

            holder.img_chatimage.setVisibility(View.GONE);
            holder.articleView.setVisibility(View.GONE);
            holder.recommendView.setVisibility(View.GONE);
            holder.fileView.setVisibility(View.GONE);

            holder.contentTv.setVisibility(View.VISIBLE);
            // Html.fromHtml treats plain line breaks as whitespace, so each "\n" becomes a <br>
            // tag to keep the message's line breaks.
            String htmlText = entity.getContent().replace("\n", "<br>");
            holder.contentTv.setText(Html.fromHtml(htmlText));
            holder.contentTv.setHighlightColor(ContextCompat.getColor(mContext, R.color.black_al));
        } else if (entity.getMsgType().equals("pdf")) {//pdf消息
            //下排标签
            holder.tagView.setVisibility(View.GONE);

            holder.img_chatimage.setVisibility(View.GONE);
            holder.articleView.setVisibility(View.GONE);
            holder.recommendView.setVisibility(View.GONE);
            holder.contentTv.setVisibility(View.GONE);

            holder.fileView.setVisibility(View.VISIBLE);
            holder.fileNameTv.setText(entity.getFileModel().getFileName());
            holder.fileSizeTv.setText(entity.getFileModel().getFileSize());

            // Opens the file with its URL and name from the message's file model.
            holder.fileView.setOnClickListener(view -> {
                TaxJumpUtils.toTbs(entity.getFileModel().getFileUrl(), entity.getFileModel().getFileName());
            });
        } else if (entity.getMsgType().equals("InviteFeedBackAnswer")) {//反馈气泡消息
            //下排标签
            holder.tagView.setVisibility(View.GONE);

            holder.img_chatimage.setVisibility(View.GONE);
            holder.articleView.setVisibility(View.GONE);
            holder.recommendView.setVisibility(View.GONE);
            holder.fileView.setVisibility(View.GONE);

            holder.contentTv.setVisibility(View.VISIBLE);

            // Builds the content and, for non-experts only, a blue line with no underline on a new
            // line. Tapping it posts workOrderId on the Messenger bus with the
            // "SatisfactionDialog" token.
            SpanUtils spanUtils=new SpanUtils();
            spanUtils.append(entity.getContent());

            if(!isExpert){
                spanUtils.append("\n点击反馈")
                        .setForegroundColor(ContextCompat.getColor(mContext,R.color.blue_4C9FFF))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Messenger.getDefault().send(workOrderId,"SatisfactionDialog");
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(ContextCompat.getColor(mContext,R.color.blue_4C9FFF));
                                ds.setUnderlineText(false);
                                ds.clearShadowLayer();
                            }
                        });
            }


            // The LinkMovementMethod lets the ClickableSpan get taps. The translucent highlight
            // stops the span from flashing a colored background when pressed.
            holder.contentTv.setHighlightColor(ContextCompat.getColor(mContext, R.color.translucent));
            holder.contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            holder.contentTv.setText(spanUtils.create());
        } else if (entity.getMsgType().equals("photo")) {//图片消息
            //下排标签
            holder.tagView.setVisibility(View.GONE);

            holder.contentTv.setVisibility(View.GONE);
            holder.articleView.setVisibility(View.GONE);
            holder.recommendView.setVisibility(View.GONE);
            holder.fileView.setVisibility(View.GONE);

            holder.img_chatimage.setVisibility(View.VISIBLE);

            // Clears the bubble background so the rounded image shows on its own. The content
            // string is the image address.
            holder.layout_content.setBackgroundResource(android.R.color.transparent);
            GlideUtil.loadRoundedCorners(entity.getContent(), ScreenUtils.dip2px(mContext,5), holder.img_chatimage);
            // A preview listener is set only when there is an image address, and the listener is
            // cleared otherwise so a recycled holder does not keep the previous row's preview
            // action.
            if(!TextUtils.isEmpty(entity.getContent())){
                holder.img_chatimage.setOnClickListener(v -> {
                    List<LocalMedia> list=new ArrayList<>();
                    // Wraps the single image in a one-item LocalMedia list and opens the external
                    // preview at index 0. The preview needs mContext to be an Activity because of
                    // the cast.
                    list.add(LocalMedia.parseLocalMedia(entity.getContent(), 0, 0));
                    // 预览图片
                    PictureSelector.create((Activity) mContext)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(0,list);
                });
            }else{
                holder.img_chatimage.setOnClickListener(null);
            }
        } else if (entity.getMsgType().equals("Recommend")) {//推荐气泡消息
            //下排标签
            holder.tagView.setVisibility(View.GONE);

            holder.contentTv.setVisibility(View.GONE);
            holder.img_chatimage.setVisibility(View.GONE);
            holder.articleView.setVisibility(View.GONE);
            holder.fileView.setVisibility(View.GONE);

            holder.recommendView.setVisibility(View.VISIBLE);
            holder.parentTitleIcon.setVisibility(View.GONE);
            holder.answerView.setVisibility(View.GONE);
            holder.moreView.setVisibility(View.GONE);
            holder.recommendTipTv.setVisibility(View.GONE);
            holder.parentTitleTv.setText(
                    "亲，您是不是要咨询以下问题？");

            //显示孩子
            List groupList=entity.groupList(3,entity.getRelatedTitleArray());
            if (!groupList.isEmpty()) {
                holder.childRv.setVisibility(View.VISIBLE);
                // Turns off item animations so swapping the page of children via notifyItemChanged
                // redraws without animation.
                holder.childRv.setItemAnimator(null);
                holder.changeView.setVisibility(View.VISIBLE);

                holder.childRv.setLayoutManager(new LinearLayoutManager(mContext));
                if (holder.childRv.getAdapter() != null) {
                    holder.childRv.setAdapter(null);
                }
                // Builds the ChildAdapter from the page at the message's start index. The start
                // index must be less than groupList.size() or get() throws.
                ChildAdapter childAdapter = new ChildAdapter(mContext, (List) groupList.get(entity.getStartIndex()),position,"Recommend");
                childAdapter.setItemClickListener(clickListener);
                holder.childRv.setAdapter(childAdapter);

                // Shows a one-based page counter. For example, start index 0 with 3 pages reads
                // "1/3".
                holder.numTv.setText((entity.getStartIndex()+1)+"/"+groupList.size());
                if(groupList.size()==1){
                    holder.changeView.setVisibility(View.GONE);
                }else{
                    holder.changeView.setVisibility(View.VISIBLE);
                    // Advances the stored start index on the message itself and wraps after the
                    // last page. With 3 pages, index 2 becomes 0 and index 0 becomes 1. Then it
                    // rebinds only this row and tells clickListener.
                    holder.changeTv.setOnClickListener(view -> {
                        // Reads the index from mData instead of the captured entity so repeated
                        // taps see the latest stored value.
                        int index=mData.get(position).getStartIndex();
                        if(index==groupList.size()-1){
                            index=0;
                        }else{
                            if(index<groupList.size()-1)index++;
                        }
                        mData.get(position).setStartIndex(index);
                        notifyItemChanged(position);
                        clickListener.childChange();
                    });
                }

            } else {
                holder.changeView.setVisibility(View.GONE);
                holder.childRv.setVisibility(View.GONE);
            }
        }else if (entity.getMsgType().equals("Knowledge")) {//知识库气泡消息
            //下排标签
            holder.tagView.setVisibility(View.GONE);

            holder.contentTv.setVisibility(View.GONE);
            holder.img_chatimage.setVisibility(View.GONE);
            holder.articleView.setVisibility(View.GONE);

            holder.recommendView.setVisibility(View.VISIBLE);
            holder.changeView.setVisibility(View.GONE);
            holder.fileView.setVisibility(View.GONE);

            holder.parentTitleIcon.setVisibility(View.VISIBLE);
            holder.answerView.setVisibility(View.VISIBLE);

            holder.parentTitleTv.setText(
                    entity.getTitle());

            // bind is called before setData, giving the expandable text view the whole message
            // before its content and extra data are set.
            holder.answerTv.bind(entity);

            holder.answerTv.setData(entity.getContent(),entity.getExtraData());

            // The "related questions" tip and list appear only when the message has related
            // titles. Unlike the recommendation branch, all titles go into one ChildAdapter
            // without paging.
            if(!entity.getRelatedTitleArray().isEmpty()){
                holder.recommendTipTv.setVisibility(View.VISIBLE);
                holder.childRv.setVisibility(View.VISIBLE);
                ChildAdapter childAdapter = new ChildAdapter(mContext, entity.getRelatedTitleArray(),position,"Knowledge");
                childAdapter.setItemClickListener(clickListener);
                holder.childRv.setLayoutManager(new LinearLayoutManager(mContext));
                holder.childRv.setAdapter(childAdapter);
            }
            else{
                holder.recommendTipTv.setVisibility(View.GONE);
                holder.childRv.setVisibility(View.GONE);
            }

            // Feedback buttons appear only for robot answers that have a message id. Both icons
            // and the solved text color are reset first so a recycled row starts unchecked.
            if(!StringUtils.isEmpty(entity.getRobotMessageId())){
                holder.actionView.setVisibility(View.VISIBLE);
                holder.solveIv.setImageResource(R.mipmap.solved_icon);
                holder.solveTv.setTextColor(Color.parseColor("#666666"));

                holder.unsolvedIv.setImageResource(R.mipmap.unsolved_icon);

                // A feedBack of "0" means no feedback yet, so both buttons stay enabled and send
                // "good" or "bad". "1" marks solved and "2" marks unsolved. Any value other than
                // "0" disables both buttons so feedback is given at most once from the UI.
                if(entity.getFeedBack().equals("0")){
                    holder.solveView.setEnabled(true);
                    holder.unsolvedView.setEnabled(true);
                    holder.solveView.setOnClickListener(view -> {
                        feedBack(position,entity.getRobotMessageId(),"good");
                    });
                    holder.unsolvedView.setOnClickListener(view -> {
                        feedBack(position,entity.getRobotMessageId(),"bad");
                    });
                }else{

                    if(entity.getFeedBack().equals("1")){
                        holder.solveIv.setImageResource(R.mipmap.solved_checked_icon);
                        holder.solveTv.setTextColor(Color.parseColor("#2E72F7"));
                    }else if(entity.getFeedBack().equals("2")){
                        holder.unsolvedIv.setImageResource(R.mipmap.unsolved_checked_icon);
                    }
                    holder.solveView.setEnabled(false);
                    holder.unsolvedView.setEnabled(false);
                }
            }
        }
        else if (entity.getMsgType().equals("article")) {//文章消息
            // Article cards always use the received-bubble background, whichever side the row is
            // on.
            holder.layout_content.setBackgroundResource(R.drawable.chat_from_bg_selector);

            holder.contentTv.setVisibility(View.GONE);
            holder.tagView.setVisibility(View.GONE);
            holder.img_chatimage.setVisibility(View.GONE);
            holder.recommendView.setVisibility(View.GONE);
            holder.fileView.setVisibility(View.GONE);
            holder.articleView.setVisibility(View.VISIBLE);
            holder.articleTitleTv.setText(entity.getArticle().getName());
            holder.articleSymbolTv.setText(entity.getArticle().getReferenceNumber());
            holder.articleTimeTv.setText(entity.getArticle().getDispatchDate());
            holder.articleView.setOnClickListener(view -> {
                // Opens a web page whose address holds the article id and the token saved under
                // "token", with the article name and a publish-time line as extra arguments.
                TaxJumpUtils.toWeb("https://articles.example/wap/article/detail?preview=app&id="+entity.getArticle().getId()+"&token="+SaveUtils.getString("token"),entity.getArticle().getId(),entity.getArticle().getName(),"发布时间 "+entity.getArticle().getDispatchDate(),"",null);
            });
        }
    }

    /**
     * System rows show their date plus either a clickable notice or plain HTML-formatted text.
     */
    private void setSysData(SystemHolder systemHolder, WorkMessageModel item) {
        systemHolder.tv_date.setText(item.getCreateTimeStr());
        systemHolder.tv_date.setVisibility(View.VISIBLE);
        // Content types "3" and "7" add a blue, non-underlined line after the content. Tapping it
        // posts "ChooseStaffService" on the Messenger bus with no payload.
        if(item.getContentType().equals("3")||item.getContentType().equals("7")){

            StringSpanUtils spanUtils=new StringSpanUtils();
            spanUtils.append(item.getContent())
                    .append("\n人工客服")
                    .setForegroundColor(ContextCompat.getColor(mContext,R.color.blue_4C9FFF))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@androidx.annotation.NonNull View widget) {
                            Messenger.getDefault().sendNoMsg("ChooseStaffService");
                        }

                        @Override
                        public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(mContext,R.color.blue_4C9FFF));
                            ds.setUnderlineText(false);
                            ds.clearShadowLayer();
                        }
                    });

            systemHolder.contentTv.setHighlightColor(ContextCompat.getColor(mContext, R.color.translucent));
            systemHolder.contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            systemHolder.contentTv.setText(spanUtils.create());
        }
        else{
            String htmlText = item.getContent().replace("\n", "<br>");
            systemHolder.contentTv.setText(Html.fromHtml(htmlText));
        }
    }

    /**
     * Row whose text is being selected, or -1 for none. onLongClick sets it from the text view's
     * tag. onReset and onDismiss clear it, and change() consumes it.
     */
    public int selectedPosition=-1;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 2 inflates the system layout, type 1 the right-hand (sent) layout, and any other
        // value the left-hand (received) layout.
        if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.chat_item_tax_system, viewGroup, false);
            return new SystemHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.chat_item_tax_right, viewGroup, false);
            return new ContentHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.chat_item_tax_left, viewGroup, false);
            return new ContentHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Sent and received rows share setContentData. Only the inflated layout differs between
        // them.
        int viewType = getItemViewType(position);
        if (viewType == 2) {
            setSysData((SystemHolder) holder, mData.get(position));
        } else if (viewType == 1) {
            setContentData((ContentHolder) holder, mData.get(position), position);
        } else {
            setContentData((ContentHolder) holder, mData.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A system message uses the system layout even if it is also marked as sent, because
        // isSystem is checked first.
        if (mData.get(position).isSystem()) {
            return 2;
        } else {
            return mData.get(position).isSend() ? 1 : 0;
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Replaces the held list, using an empty list for null, and redraws every row.
     */
    public void refresh(List<WorkMessageModel> data) {
        mData = (data == null) ? new ArrayList<WorkMessageModel>() : data;
        notifyDataSetChanged();
    }

    /**
     * Redraws the row that had an active selection so its selection UI is rebuilt, then clears the
     * marker. It does nothing when the marker is -1.
     */
    public void change(){
        if(selectedPosition!=-1){
            notifyItemChanged(selectedPosition);
            selectedPosition=-1;
        }
    }

    /**
     * Sends the feedback type for a robot message in the current work order. On success it stores
     * "1" for "good" or "2" for anything else, then rebinds that row so the checked icon shows and
     * the buttons are disabled. The handlerError callback is empty, so on failure the row is left
     * as it was.
     */
    public void feedBack(int position,String id,String type){
        CommonApi.feedBack(workOrderId,id,type)
                .compose(CommonApi.getInstance().applySchedulers(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object entity, String... msg) {
                        if(type.equals("good")){
                            mData.get(position).setFeedBack("1");
                        }else{
                            mData.get(position).setFeedBack("2");
                        }
                        notifyItemChanged(position);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable error) {
                    }
                }));
    }

    /**
     * Holds the date and notice text views of a system row.
     */
    class SystemHolder extends RecyclerView.ViewHolder {

        TextView tv_date;
        TextView contentTv;

        public SystemHolder(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.chat_item_date);
            contentTv = (TextView) itemView.findViewById(R.id.chat_item_sys);
        }
    }

    /**
     * One holder covers every bubble kind in sent and received rows. It looks up all sub-views
     * once, and setContentData toggles their visibility per message kind.
     */
    class ContentHolder extends RecyclerView.ViewHolder {

        ImageView img_avatar;
        ImageView img_chatimage;

        TextView contentTv;

        View tagView;
        RecyclerView tagRv;

        TextView tv_date;
        View layout_content;

        View articleView;
        TextView articleTitleTv;
        TextView articleSymbolTv;
        TextView articleTimeTv;

        View recommendView;
        View parentTitleIcon;
        TextView parentTitleTv;
        View answerView;
        ExpandableTextView1 answerTv;
        TextView moreView;
        View recommendTipTv;
        RecyclerView childRv;
        View changeView;
        TextView changeTv;
        TextView numTv;

        View actionView;

        View solveView;
        View unsolvedView;

        TextView solveTv;
        ImageView solveIv;

        TextView unsolvedTv;
        ImageView unsolvedIv;

        View fileView;
        TextView fileNameTv;
        TextView fileSizeTv;
        ImageView fileCoverIv;

        public ContentHolder(View itemView) {
            super(itemView);
            layout_content = itemView.findViewById(R.id.chat_item_layout_content);
            img_avatar = (ImageView) itemView.findViewById(R.id.chat_item_avatar);
            img_chatimage = (ImageView) itemView.findViewById(R.id.chat_item_content_image);
            contentTv = (TextView) itemView.findViewById(R.id.chat_item_content_text);
            tagView=  itemView.findViewById(R.id.tagView);
            tagRv=  itemView.findViewById(R.id.tagRv);

            tv_date = (TextView) itemView.findViewById(R.id.chat_item_date);

            articleView=itemView.findViewById(R.id.articleView);
            articleTitleTv=itemView.findViewById(R.id.articleTitleTv);
            articleSymbolTv=itemView.findViewById(R.id.articleSymbolTv);
            articleTimeTv=itemView.findViewById(R.id.articleTimeTv);

            recommendView=itemView.findViewById(R.id.recommendView);
            parentTitleIcon=itemView.findViewById(R.id.parentTitleIcon);
            parentTitleTv=itemView.findViewById(R.id.parentTitleTv);
            answerView=itemView.findViewById(R.id.answerView);
            answerTv=itemView.findViewById(R.id.answerTv);
            moreView=itemView.findViewById(R.id.moreView);
            recommendTipTv=itemView.findViewById(R.id.recommendTipTv);
            changeView=itemView.findViewById(R.id.changeView);
            childRv = itemView.findViewById(R.id.childRv);
            changeTv = itemView.findViewById(R.id.changeTv);
            numTv = itemView.findViewById(R.id.numTv);

            actionView=itemView.findViewById(R.id.actionView);

            solveView=itemView.findViewById(R.id.solveView);
            unsolvedView=itemView.findViewById(R.id.unsolvedView);

            solveTv=itemView.findViewById(R.id.solveTv);
            solveIv=itemView.findViewById(R.id.solveIv);

            unsolvedTv=itemView.findViewById(R.id.unsolvedTv);
            unsolvedIv=itemView.findViewById(R.id.unsolvedIv);

            fileView=itemView.findViewById(R.id.fileView);
            fileNameTv=itemView.findViewById(R.id.fileNameTv);
            fileSizeTv=itemView.findViewById(R.id.fileSizeTv);
            fileCoverIv=itemView.findViewById(R.id.fileCoverIv);
        }

        /**
         * Stores the row position as the text view's tag so onLongClick can read it into
         * selectedPosition. A new SelectTextHelper is built on every bind, replacing any earlier
         * one for this holder.
         */
        public void selectText(int position) {
            contentTv.setTag(position);
            // The pop-up has one "copy" item. It copies the text last saved by onTextSelected.
            mSelectableTextHelper = new SelectTextHelper.Builder(contentTv).setCursorHandleSizeInDp(12)
                    .setCursorHandleColor(mContext.getResources().getColor(R.color.color_4c4c4c))
                    .setSelectedColor(mContext.getResources().getColor(R.color.black_60))
                    .setSelectAll(false)
                    .setScrollShow(false)
                    .setSelectedAllNoPop(false)
                    .setMagnifierShow(true)
                    .addItem(0, R.string.copy, ()->copy(mSelectableTextHelper, selectedText))
                    .setPopSpanCount(5)
                    .setPopStyle(R.drawable.shape_color_4c4c4c_radius_8, R.mipmap.ic_arrow)

                    .build();
            mSelectableTextHelper.setSelectListener(new SelectTextHelper.OnSelectListener() {
                        @Override
                        public void onTextSelected(CharSequence content) {
                            // Saves the current selection so the copy action has text to put on
                            // the clipboard.
                            selectedText= content.toString();
                        }

                        @Override
                        public void onReset() {
                            selectedPosition=-1;
                        }

                        @Override
                        public void onDismiss() {
                            selectedPosition=-1;
                        }
                        @Override
                        public void onLongClick(View view) {
                            // The tag was set by selectText, so this is the adapter position this
                            // holder was last bound at.
                            selectedPosition=(int)view.getTag();
                        }
                        @Override
                        public void onClick(View view) {
                        }

                        @Override
                        public void onClickUrl(String url) {
                        }

                        @Override
                        public void onDismissCustomPop() {
                            // Asks other listeners on the Messenger bus to close their pop-ups
                            // when this one is dismissed.
                            Messenger.getDefault().sendNoMsg("dismissAllPop");
                        }

                        @Override
                        public void onScrolling() {
                            // Cancels any pending delayed reset of the selection while the text is
                            // scrolling.
                            removeShowSelectView();
                        }

                        @Override
                        public void onSelectAllShowCustomPop() {
                        }
                    });
        }

        private static final int SHOW_DELAY = 100;
        private static final int RESET_DELAY = 120;

        private CustomPop msgPop;

        private SelectTextHelper mSelectableTextHelper;

        private String selectedText;


        /**
         * These runnables are fields, so removeCallbacks can cancel the exact instance posted
         * earlier.
         */
        private final Runnable mShowCustomPopRunnable = () -> showCustomPop(contentTv);
        private final Runnable mShowSelectViewRunnable = () -> mSelectableTextHelper.reset();

        /**
         * Cancels a pending post before posting again, so rapid calls leave a single delayed
         * pop-up show.
         */
        private void postShowCustomPop(int delay) {
            contentTv.removeCallbacks(mShowCustomPopRunnable);
            contentTv.postDelayed(mShowCustomPopRunnable, delay);
        }

        /**
         * Same debounce as postShowCustomPop, but for resetting the selection helper.
         */
        private void postReset(int delay) {
            contentTv.removeCallbacks(mShowSelectViewRunnable);
            contentTv.postDelayed(mShowSelectViewRunnable, delay);
        }

        private void removeShowSelectView() {
            contentTv.removeCallbacks(mShowSelectViewRunnable);
        }

        /**
         * Does nothing for empty or null text. Otherwise it sets the clipboard, clears the
         * selection through the helper and shows a short toast.
         */
        private void copy(SelectTextHelper selectTextHelper, String content) {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                // The copied text is used both as the clip label and as its content.
                cmb.setPrimaryClip(ClipData.newPlainText(content, content));
            }
            if (selectTextHelper != null) {
                selectTextHelper.reset();
            }
            ToastUtils.show("已复制");
        }

        /**
         * Creates the pop-up with its copy item once per holder and reuses it later. Each call
         * points it at the given view before showing it.
         */
        private void showCustomPop(View view) {
            if (msgPop == null) {
                msgPop = new CustomPop(mContext, view, true);
                msgPop.addItem(0, R.string.copy,
                        ()->
                                copy(mSelectableTextHelper, selectedText)
                );
            }
            msgPop.setMsgView(view);
            msgPop.show();
        }

    }
}
