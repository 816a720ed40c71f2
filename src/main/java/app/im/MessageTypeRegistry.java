/*
 * Process-wide registry of IM message content classes, built lazily by getInstance under a static
 * lock. Instance lists track message classes, persistent classes, and handler classes, and the
 * read-write lock guards them; addPersistentClass is the only writer in this code. The constructor
 * map is static, so all callers share it.
 */
package app.im;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import io.rong.imlib.model.MessageContent;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * App Message Type Registry
 * 消息类型注册器 
 */
public class MessageTypeRegistry {
	
	/* 类锁 */
	public static final Object LOCK = new Object();
	
	/* 注册器实例 */
	public static MessageTypeRegistry instance;
	
	/* 已注册消息类集合 */
	public Set<Class<? extends MessageContent>> registeredClasses = new HashSet<>();
	
	/* 列表读写锁 */
	public ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
	
	/* 消息类列表 */
	public ArrayList<Class<? extends MessageContent>> messageClasses = new ArrayList<>();
	
	/* 持久化消息类列表 */
	public ArrayList<Class<? extends MessageContent>> persistentClasses = new ArrayList<>();
	
	/* 消息处理类列表 */
	public ArrayList<Class<? extends AbsBaseMsgContent>> msgContentClasses = new ArrayList<>();
	
	/* 初始化标识 */
	public boolean initialized = false;
	
	/* 消息构造方法map */
	public static HashMap<String, Constructor<? extends AbsBaseMsgContent>> msgConstructors = new HashMap<>();
	
	/**
	 * 获取实例 
	 * @return MessageTypeRegistry
	 */
	public static MessageTypeRegistry getInstance() {
		// Every call takes the static lock, not only the first, so creation and return are
		// serialized.
		synchronized (LOCK) {
			if (instance == null) {
				instance = new MessageTypeRegistry();
			}
			return instance;
		}
	}
	
	
	/**
	 * 添加持久化类 
	 * @param mc
	 */
	public final void addPersistentClass(Class<? extends MessageContent> mc) {
		// The write lock blocks readers of the lists while the append runs. Because the list is an
		// ArrayList, adding the same class twice stores it twice.
		lock.writeLock().lock();
		persistentClasses.add(mc);
		lock.writeLock().unlock();
	}
	
}
