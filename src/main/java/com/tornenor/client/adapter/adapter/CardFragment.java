/*
 * Builds one card page of a pager. newInstance stores a layout type and a CardBean in the
 * arguments, onCreate reads them back, and onCreateView inflates the card and fills it through
 * initView. Type 101 shows all books in a three-column grid. Type 102 shows them one per row with
 * HaokanAdapterTwo. Type 103 puts the first book in a header block and the rest in a three-column
 * grid. getCardView exposes the card so the pager adapter can reach it.
 */
package com.tornenor.client.adapter.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.activity.BooksDetailActivity;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.CardBean;
import com.tornenor.client.util.DoubleClickListener;

public class CardFragment extends Fragment {

    private static final String ARG_PARAM_TYPE = "type";
    private CardView mCardView;
    private int type;
    private RecyclerView recyclerView;
    private TextView title, description;
    private CardBean cardBean;
    private RelativeLayout bookLayout;

    /**
     * Type and bean travel in the arguments bundle, with CardBean stored as a Serializable, so the
     * system can rebuild the page with the same data.
     */
    public static CardFragment newInstance(int type, CardBean cardBean) {
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_TYPE, type);
        args.putSerializable("cardBean", cardBean);
        CardFragment fragment = new CardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, type stays 0 and cardBean stays null, and initView reads cardBean
        // directly, so the fragment has to be created through newInstance.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM_TYPE);
            cardBean = (CardBean) getArguments().getSerializable("cardBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adapter, container, false);

        mCardView = (CardView) view.findViewById(R.id.cardView);

        // Set before the view is returned, so the card's maximum elevation is already fixed at 43
        // when the pager adapter gets it through getCardView.
        mCardView.setMaxCardElevation(43f);

        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        title = view.findViewById(R.id.title);
        description = view.findViewById(R.id.description);
        title.setText(cardBean.getTitle());
        description.setText(cardBean.getDescription());
        bookLayout = view.findViewById(R.id.bookLayout);
        // Hidden by default; only type 103 shows the header block.
        bookLayout.setVisibility(View.GONE);

        ImageView imageView = view.findViewById(R.id.imageView);
        TextView bookName = view.findViewById(R.id.bookName);
        TextView authorName = view.findViewById(R.id.authorName);
        TextView authou = view.findViewById(R.id.authou);
        // Any type other than 101, 102 or 103 sets no layout manager or adapter, which leaves the
        // list empty.
        if (type == 101) {

            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(manager);

            HaokanAdapter adapter = new HaokanAdapter(getContext(), cardBean.getBookList());
            recyclerView.setAdapter(adapter);

        } else if (type == 102) {

            GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
            recyclerView.setLayoutManager(manager);

            HaokanAdapterTwo adapter = new HaokanAdapterTwo(getContext(), cardBean.getBookList());
            recyclerView.setAdapter(adapter);

        } else if (type == 103) {
            bookLayout.setVisibility(View.VISIBLE);
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(manager);
            // Type 103 needs at least one book, because get(0) and subList(1, size) throw on an
            // empty list. subList is a view of the bean's list: with four books the header shows
            // index 0 and the grid shows indices 1 to 3.
            HaokanAdapter adapter = new HaokanAdapter(getContext(), cardBean.getBookList().subList(1,
                    cardBean.getBookList().size()));
            recyclerView.setAdapter(adapter);
            bookName.setText(cardBean.getBookList().get(0).getBookName());
            authorName.setText(cardBean.getBookList().get(0).getDescription());
            authou.setText(cardBean.getBookList().get(0).getAuthorName());

            // The header cover uses the application context and DiskCacheStrategy.NONE, so it is
            // not written to the disk cache.
            GlideApp.with(BaseApplication.getContext())
                    .load(cardBean.getBookList().get(0).getBookImageUrl())
                    .centerCrop()
                    .placeholder(R.drawable.icon_default_bookimg)
                    .error(R.drawable.icon_default_bookimg)
                    .fallback(R.drawable.icon_default_bookimg)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);

            // The book detail opens from onDoubleClick of DoubleClickListener, which reads the
            // first book's id at the moment of the click.
            bookLayout.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View view) {
                    BooksDetailActivity.launch(BaseApplication.getContext(),
                            cardBean.getBookList().get(0).getBookId());
                }
            });

        }

    }

    /**
     * Null until onCreateView has run.
     */
    public CardView getCardView() {
        return mCardView;
    }
}
