/*
 * Runs a confirm-then-send SMS dialog as a state machine, keeping how many messages have already
 * been sent in a record store so the count survives restarts. The subclass's init, called from the
 * constructor, has to set messageText, phoneNumber and recordStoreName and call setup and
 * setTexts, because the constructor then loads stored progress and paint indexes labels and texts.
 * keyPressed and pointerPressed move between the initial dialog (-1), the confirmation (-99) and
 * the result dialogs. paint drives the remaining states: it sends at -9, advances the count at
 * -11, and at -10 calls onSent and asks the owner to switch screens.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javay.microedition.io.Connector;

public abstract class SmsPanel {
	public GameCanvas3 owner;

	/**
	 * returnIndex is the screen requested after completion, and cancelIndex is the screen
	 * requested when the user backs out of the initial dialog.
	 */
	private int returnIndex;
	private int cancelIndex;
	/**
	 * -1 initial dialog, -99 confirm, -9 sending, -11 sent, -10 finished, 0 all sent, 1 permission
	 * refused (SecurityException), 2 other send failure.
	 */
	private int state;

	/**
	 * The panel reads and writes only progressRecords[index], even though the whole array is
	 * saved.
	 */
	public int index;

	private String[] labels;
	private String subtitle;

	public String messageText;
	public String phoneNumber;
	public int[] progressRecords;

	public int total;
	public int count;

	public String recordStoreName;

	private String[] texts;

	private ScrollDialog view;

	/**
	 * paint reads labels[0] to labels[2], so size must be at least 3. progressRecords starts as
	 * zeros and must be longer than index.
	 */
	public final void setup(String[] values, int size, String subtitle, int total, int recordSize) {
		this.labels = new String[size];
		for (int i = 0; i < this.labels.length; i++) {
			this.labels[i] = values[i];
		}
		this.subtitle = subtitle;
		this.total = total;
		this.progressRecords = new int[recordSize];
	}

	public abstract void init();

	public abstract void onRelease();

	public abstract void onSent();

	/**
	 * init runs first, so subclass fields are set before the checks below. A null messageText only
	 * prints a stack trace, and construction continues.
	 */
	public SmsPanel(GameCanvas3 owner, int index, int returnIndex, int cancelIndex) {
		this.owner = owner;
		this.index = index;
		this.returnIndex = returnIndex;
		this.cancelIndex = cancelIndex;
		this.view = new ScrollDialog(0);
		init();
		try {
			if (messageText == null)
				throw new Exception("sms\u4ee3\u7801\u51fa\u9519\uff01\uff01\uff01");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Every panel starts at the initial dialog; count is then restored from the store when a
		// record exists.
		state = -1;
		if (hasSavedProgress()) {
			loadProgress();
		}
	}

	/**
	 * The record layout is one int giving the length, followed by that many ints.
	 */
	public final void saveProgress() {
		RecordStore store = null;
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		try {
			store = RecordStore.openRecordStore(recordStoreName, true);

			// 用于保存数据的内存输出流
			baos = new ByteArrayOutputStream();

			// 将基本数据类型的数据写入输出流
			dos = new DataOutputStream(baos);
			dos.writeInt(progressRecords.length);

			for (int i = 0; i < progressRecords.length; i++) {
				dos.writeInt(progressRecords[i]);
			}

			// 将baos转换成byte数组，准备将byte数组写入到记录中
			byte[] data = baos.toByteArray();

			// The first record added to an RMS store gets ID 1, so the update below overwrites the
			// record the first save created.
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				// setRecord参数说明
				// setRecord(int id, byte[] newData, int offset, int numBytes)

				store.setRecord(1, data, 0, data.length);
			}
			baos.close();
			dos.close();
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With createIfNecessary set to true, a missing store is created empty and reports false. Any
	 * exception leaves flag true, so loadProgress runs and prints its own failure.
	 */
	public final boolean hasSavedProgress() {
		boolean flag = true;
		try {
			RecordStore store = RecordStore.openRecordStore(recordStoreName, true);

			if (store.getNumRecords() == 0) {
				flag = false;
			}
			store.closeRecordStore();
		} catch (Exception e) {
		}
		return flag;
	}

	/**
	 * The stored length drives the loop, so a saved array longer than progressRecords throws. The
	 * exception is caught after the entries before it are filled, and count keeps its old value.
	 */
	public final void loadProgress() {
		RecordStore store = null;
		ByteArrayInputStream bais = null;
		DataInputStream dis = null;
		try {
			store = RecordStore.openRecordStore(recordStoreName, true);
			RecordEnumeration re = store.enumerateRecords(null, null, false);
			// 读取信息
			byte[] data = store.getRecord(re.nextRecordId());
			bais = new ByteArrayInputStream(data);
			dis = new DataInputStream(bais);

			int length = dis.readInt();
			for (int i = 0; i < length; i++) {
				progressRecords[i] = dis.readInt();
			}

			this.count = this.progressRecords[this.index];
			bais.close();
			dis.close();
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * paint uses texts[0] as the header, [1] as the result title, [2] to [4] for progress, [5] and
	 * [6] for completion, [7] for the error and [8] for the permission message, so at least nine
	 * are needed.
	 */
	public final void setTexts(String storeName, String[] values) {
		this.recordStoreName = storeName;
		this.texts = new String[values.length];
		for (int i = 0; i < this.texts.length; i++) {
			this.texts[i] = values[i];
		}
	}

	public final void paint(Graphics g) {
		UiRenderer.paintSprite(g);
		if (GameConfig.drawMode == 1) {
			GameUtil.drawText(g, this.texts[0], 153 + GameConfig.offsetX, 17 + GameConfig.offsetY, 17, 16777215, 0);
		}
		// Several states change state during paint, so the next repaint shows the outcome.
		switch (state) {
		case -1: // 初始对话框
			view.drawPlain(g, labels[0], labels[1]);
			UiRenderer.drawMeterRight(g, 0);
			UiRenderer.drawMeter(g, 1);
			break;
		case 0: // 全部发送完毕
			view.drawPlain(g, texts[1], new StringBuffer(String.valueOf(texts[5])).append(labels[2]).append(texts[6]).toString());
			UiRenderer.drawMeterRight(g, 0);
			break;
		case 1: // 没有发送权限
			view.drawPlain(g, texts[1], texts[8]);
			UiRenderer.drawMeterRight(g, 0);
			break;
		case 2: // 发送出错
			view.drawPlain(g, texts[1], texts[7]);
			UiRenderer.drawMeterRight(g, 0);
			break;
		case -99: // 确认发送
			view.drawPlain(g, labels[0], subtitle);
			UiRenderer.drawMeterRight(g, 0);
			UiRenderer.drawMeter(g, 4);
			break;
		case -9: // 显示发送进度并发送短信
			// With total 3 and count 1 this reads texts[2] + "3" + texts[3] + "2" + texts[4],
			// showing message 2 of 3.
			view.drawPlain(g, texts[1], new StringBuffer(String.valueOf(texts[2])).append(this.total).append(texts[3]).append(this.count + 1).append(texts[4]).toString());
			if (GameConfig.autoRepeat) {
				state = -11;
			} else {
				state = sendSms(phoneNumber, messageText);
				break;
			}
			break;
		case -11: // 发送成功，保存进度
			// With total 3, the first two successes save counts 1 and 2 and return to the initial
			// dialog for another confirmation. The third makes the count 3, resets the stored slot
			// to 0 and shows the all-sent dialog.
			this.count += 1;
			if (this.count < this.total) {
				this.progressRecords[this.index] = this.count;
				saveProgress();
				state = -1;
			} else {
				this.progressRecords[this.index] = 0;
				saveProgress();
				this.count = 0;
				state = 0;
			}
			break;
		case -10: // 调用功能函数并切换画面
			onSent();
			this.owner.nextScreen = returnIndex;
			this.owner.screenChanged = true;
			break;
		}
	}

	/**
	 * onRelease runs before the fields are cleared, so subclasses can still read them; texts and
	 * recordStoreName are kept.
	 */
	public final void release() {
		onRelease();

		if (this.owner != null) {
			this.owner = null;
		}
		if (this.view != null) {
			this.view = null;
		}
		if (this.labels != null) {
			for (int i = 0; i < this.labels.length; i++) {
				this.labels[i] = null;
			}
			this.labels = null;
		}

		if (this.subtitle != null) {
			this.subtitle = null;
		}

		if (this.messageText != null) {
			this.messageText = null;
		}
		if (this.phoneNumber != null) {
			this.phoneNumber = null;
		}

		if (this.progressRecords != null) {
			this.progressRecords = null;
		}
	}

	/**
	 * Only states -1, -99, 0, 1 and 2 react to keys. The scroll view receives every key
	 * afterwards, whatever the state.
	 */
	public final void keyPressed(int k) {
		switch (this.state) {
		case -1:
			if (k == GameConfig.keyOk) {
				this.state = -99;
				view.resetScroll();
			} else if (k == GameConfig.keyBack) {
				this.owner.nextScreen = this.cancelIndex;
				this.owner.screenChanged = true;
			}
			break;
		case -99:
			if (k == GameConfig.keyOk) {
				this.state = -9;
				view.resetScroll();
			} else if (k == GameConfig.keyBack) {
				this.state = -1;
				view.resetScroll();
			}
			break;
		case 0:
			if (k == GameConfig.keyBack) {
				this.state = -10;
			}
			break;
		case 2:
		case 1:
			if (k == GameConfig.keyBack) {
				state = -1;
			}
			break;
		}
		view.onKeyPress(k);
	}

	/**
	 * Mirrors keyPressed, with the pointerYes region acting as OK and the pointerNo region acting
	 * as back.
	 */
	public final void pointerPressed(int x, int y) {
		switch (this.state) {
		case -1:
			if (GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
				this.state = -99;
				view.resetScroll();
			} else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
				this.owner.nextScreen = this.cancelIndex;
				this.owner.screenChanged = true;
			}
			break;

		case -99:
			if (GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
				this.state = -9;
				view.resetScroll();
			} else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
				this.state = -1;
				view.resetScroll();
			}
			break;
		case 0:
			if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
				this.state = -10;
			}
			break;
		case 2:
		case 1:
			if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
				state = -1;
			}
			break;
		}
		view.onPointerPress(x, y);
	}

	public final void keyReleased(int k) {
		view.onKeyRelease(k);
	}

	public final void pointerReleased(int x, int y) {
		view.clearScrollFlags(x);
	}

	private static byte sendSms(String number, String message) {
		byte flag = 2;
		MessageConnection smsconn = null;
		try {
			String url = new StringBuffer("sms://").append(number).toString();// 接受方手机号

			smsconn = (MessageConnection) Connector.open(url);

			TextMessage txtmsg = (TextMessage) smsconn.newMessage(MessageConnection.TEXT_MESSAGE);

			txtmsg.setAddress(url);

			txtmsg.setPayloadText(message);

			smsconn.send(txtmsg); // 同步模式(blocking)
			flag = -11;
		} catch (SecurityException se) {
			flag = 1;
		} catch (IOException e) {
		} catch (Exception e) {
		} finally {
			try {
				if (smsconn != null) {
					smsconn.close();
				}
			} catch (IOException e) {

				e.printStackTrace();
			}
		}

		return flag;

	}

}
