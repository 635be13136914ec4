package com.ixleren.zan.bmob.query;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobDate;

import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.bmob.DoingTask;
import com.ixleren.zan.bmob.Money;
import com.ixleren.zan.bmob.Msgs;
import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.bmob.User;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Every backend call of the screens; results go to the given callbacks through the listeners of
 * this package. instance is set by BaseApplication and holds the application context for toasts.
 */
public class BmobActions {

	/**
	 * Must be set before showToast is called; BaseApplication.onCreate sets it at start.
	 */
	public static BmobActions instance;

	final Context context;

	public BmobActions(Context context) {
		this.context = context;
	}

	public static void showToast(String text) {
		Toast.makeText(instance.context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Logs in with the password; LoginSaveListener stores it and loads the full user.
	 */
	public static void loginUser(Activity activity, User user, String password, ActionCallback callback) {
		// The password is set on the user object because login sends that object's username and
		// password.
		user.setPassword(password);
		user.login(activity, new LoginSaveListener(activity, user, password, callback));
	}

	/**
	 * Tasks of a category ("1" all, "3"-"6" state 1-4) in a sort order ("2" newest, "3"/"4" price
	 * up/down, "5"/"6" nowNum up/down); null for "2" (ad tasks), which has none.
	 */
	private static BmobQuery<Task> taskQuery(String category, String sort) {
		// Category "2" has no query; callers answer with an empty list without contacting the
		// server.
		if (category.equals("2")) {
			return null;
		}
		BmobQuery<Task> query = new BmobQuery<Task>();
		whereCategory(query, category);
		switch (sort) {
			case "3":
				// The createdAt tiebreak gives equal prices a fixed order, which the page counting
				// in queryMoreTasks depends on.
				query.order("price,-createdAt");
				break;
			case "4":
				query.order("-price,-createdAt");
				break;
			case "5":
				query.order("nowNum,-createdAt");
				break;
			case "6":
				query.order("-nowNum,-createdAt");
				break;
			default:
				query.order("-createdAt");
				break;
		}
		query.include("author[username|headPicUrl]");
		// At most 40 tasks per page; later pages come from queryMoreTasks.
		query.setLimit(40);
		return query;
	}

	/**
	 * Categories "3"-"6" are the task states 1-4; the others filter nothing.
	 */
	private static void whereCategory(BmobQuery<Task> query, String category) {
		switch (category) {
			case "3":
			case "4":
			case "5":
			case "6":
				// Example: category "5" filters on state 3.
				query.addWhereEqualTo("state", Integer.parseInt(category) - 2);
				break;
			default:
				break;
		}
	}

	public static void queryPublicTasks(Activity activity, String category, String sort, ListCallback<Task> callback) {
		BmobQuery<Task> query = taskQuery(category, sort);
		if (query == null) {
			callback.onSuccess(new ArrayList<Task>());
			return;
		}
		// Only tasks in the normal show state are public; queryMyTasks leaves this out so authors
		// see all of theirs.
		query.addWhereEqualTo("showState", Task.SHOWSTATE_ZHENCHANG);
		query.findObjects(activity, new TaskQueryListener(callback));
	}

	/**
	 * Next page after last: counts the public tasks ordered before last's price or nowNum, and
	 * TaskCountListener with PageCountListener adds those equal to it and fetches from there.
	 */
	public static void queryMoreTasks(Activity activity, String category, String sort, Task last,
			ListCallback<Task> callback) {
		TaskCountListener countListener = new TaskCountListener(category, sort, last, activity, callback);
		BmobQuery<Task> query = new BmobQuery<Task>();
		whereCategory(query, category);
		switch (sort) {
			case "3":
				// Ascending price puts tasks priced below the last one before it, so those are the
				// ones counted.
				query.addWhereLessThan("price", last.getPrice());
				break;
			case "4":
				query.addWhereGreaterThan("price", last.getPrice());
				break;
			case "5":
				query.addWhereLessThan("nowNum", last.getNowNum());
				break;
			case "6":
				query.addWhereGreaterThan("nowNum", last.getNowNum());
				break;
			default:
				// Newest first: the createdAt count of TaskCountListener alone gives the offset.
				countListener.onSuccess(0);
				return;
		}
		query.addWhereEqualTo("showState", Task.SHOWSTATE_ZHENCHANG);
		// Uses the same category and show state filters as the list query, so the count matches
		// the listed order.
		query.count(activity, Task.class, countListener);
	}

	/**
	 * The current user's tasks in every show state; category is the filter pick, sort the sort pick.
	 */
	public static void queryMyTasks(Activity activity, String category, String sort, ListCallback<Task> callback) {
		BmobQuery<Task> query = taskQuery(category, sort);
		if (query == null) {
			callback.onSuccess(new ArrayList<Task>());
			return;
		}
		query.addWhereEqualTo("author", BaseApplication.currentUser);
		query.findObjects(activity, new TaskQueryListener(callback));
	}

	/**
	 * The tasks the current user accepted, newest first, with their authors.
	 */
	public static void queryAcceptedTasks(Activity activity, ListCallback<Task> callback) {
		BmobQuery<DoingTask> query = new BmobQuery<DoingTask>();
		query.addWhereEqualTo("tasker", BaseApplication.currentUser);
		query.include("task.author");
		query.order("-createdAt");
		query.findObjects(activity, new DoingTaskToTaskListener(callback));
	}

	public static void queryMessages(Activity activity, ListCallback<Msgs> callback) {
		BmobQuery<Msgs> query = new BmobQuery<Msgs>();
		query.addWhereEqualTo("to", BaseApplication.currentUser);
		query.include("from");
		query.order("-createdAt");
		query.findObjects(activity, new MsgsQueryListener(callback));
	}

	/**
	 * Sum in cents of the current user's money records since from, or of all when from is null.
	 */
	private static void sumMoney(Activity activity, BmobDate from, ResultCallback<Integer> callback) {
		BmobQuery<Money> query = new BmobQuery<Money>();
		query.addWhereEqualTo("author", BaseApplication.currentUser);
		if (from != null) {
			// A record created exactly at from is included.
			query.addWhereGreaterThanOrEqualTo("createdAt", from);
		}
		query.sum(new String[]{"moneyNum"});
		query.findStatistics(activity, Money.class, new MoneySumListener(callback));
	}

	public static void queryMoneyBalance(Activity activity, ResultCallback<Integer> callback) {
		sumMoney(activity, null, callback);
	}

	public static void queryTodayMoney(Activity activity, ResultCallback<Integer> callback) {
		// Today's local midnight, taken in the device's time zone.
		Calendar midnight = Calendar.getInstance();
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		midnight.set(Calendar.MILLISECOND, 0);
		sumMoney(activity, new BmobDate(midnight.getTime()), callback);
	}

	/**
	 * Saves a money record of amount cents (negative for spending) for the current user.
	 */
	public static void createMoneyRecord(Activity activity, int amount, String detail, ActionCallback callback) {
		Money money = new Money();
		money.setAuthor(BaseApplication.currentUser);
		money.setMoneyNum(amount);
		money.setDetail(detail);
		money.save(activity, new MoneySaveListener(callback));
	}

	/**
	 * Publishes task if the balance covers price times num; PublishCallback records the spending
	 * and saves the task.
	 */
	public static void publishTask(Activity activity, Task task, ActionCallback callback) {
		queryMoneyBalance(activity, new PublishCallback(task, activity, callback));
	}

	public static void acceptTask(Activity activity, Task task, DoingTask doingTask, ActionCallback callback) {
		// increment sends an add of 1 instead of a new value, so accepts from different devices
		// each count.
		task.increment("nowNum", 1);
		task.update(activity, new TaskAcceptUpdateListener(task, activity, callback, doingTask));
	}

	/**
	 * Rewards the current user's inviter (and its inviter) with a share of amount.
	 */
	public static void queryFatherUser(Activity activity, int amount) {
		String father = BaseApplication.currentUser.getFatherNumString();
		// With no inviter there is nothing to reward and no query is sent.
		if (father == null) {
			return;
		}
		BmobQuery<User> query = new BmobQuery<User>();
		query.addWhereEqualTo("username", father);
		query.findObjects(activity, new FirstLevelRewardListener(amount, activity));
	}

	/**
	 * Claims the money of msg: a money record for the current user, then the message to state 2.
	 */
	public static void withdrawMsg(Activity activity, Msgs msg, ActionCallback callback) {
		createMoneyRecord(activity, msg.getMoney(), "消息提取", new WithdrawMoneyListener(activity, msg, callback));
	}

	/**
	 * Binds a contact number: type 0 WeChat, 1 QQ, 2 phone, 3 Alipay.
	 */
	public static void bindContact(Activity activity, String contact, int type, ActionCallback callback) {
		User user = BaseApplication.currentUser;
		// Any other type changes no field, but the update is still sent.
		switch (type) {
			case 0:
				user.setWeChatNum(contact);
				break;
			case 1:
				user.setQqNum(contact);
				break;
			case 2:
				user.setMobilePhoneNumber(contact);
				break;
			case 3:
				user.setAliPayNum(contact);
				break;
		}
		user.update(activity, new ActionUpdateListener(callback));
	}

	public static void updateNick(Activity activity, String nick, ActionCallback callback) {
		// Set on the shared current user before the update, so the local value changes even if the
		// update fails.
		BaseApplication.currentUser.setNick(nick);
		BaseApplication.currentUser.update(activity, new ActionUpdateListener(callback));
	}

	public static void updateSex(Activity activity, int sex, ActionCallback callback) {
		BaseApplication.currentUser.setSex(sex);
		BaseApplication.currentUser.update(activity, new ActionUpdateListener(callback));
	}

	public static void updateSignature(Activity activity, String signature, ActionCallback callback) {
		BaseApplication.currentUser.setSignature(signature);
		BaseApplication.currentUser.update(activity, new ActionUpdateListener(callback));
	}
}
