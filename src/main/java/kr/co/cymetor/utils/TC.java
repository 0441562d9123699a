/*
 * Measures elapsed wall-clock time and logs it. Each instance records its start time in the
 * constructor and logs the gap once in showTime. The static begin and end calls keep a shared list
 * of instances keyed by integer id, so a trace opened with beginTraceTime is closed, timed and
 * removed by endTraceTime with the same id.
 */
package kr.co.cymetor.utils;

import java.util.Date;
import java.util.Vector;

/**
 * Time Checker
 */
public class TC 
{
	private static String g_strStaticTag = "TIMECHECK";
	
	/**
	 * Guards showTime so a duration is logged at most once, whether from endTraceTime or finalize.
	 */
	private boolean m_isPrint = false;
	private int	m_nId = 0;
	private long m_nTime = 0; 
	private String m_strMessage = "";
	private String m_strTag = "";

	/**
	 * @param strTag log tag
	 * @param strMessage message to log
	 * @param nId trace id
	 */
	public TC(String strTag, String strMessage, int nId)
	{
		LOG.time("[%s] START TIME CHECK : %s", strTag, strMessage);
		
		m_strTag = strTag;
		m_strMessage = strMessage;
		m_isPrint = false;
		Date objDate = new Date();
		m_nTime = objDate.getTime();
		m_nId = nId;
	}
	
	
	/**
	 * @param strTag log tag
	 * @param strMessage message to log
	 */
	public TC(String strTag, String strMessage)
	{
		this(strTag, strMessage, 0);
	}

	
	/**
	 * @param nId trace id
	 * @param strMessage message to log
	 */
	public static synchronized void beginTraceTime(int nId, String strMessage)
	{
		/** Condition Check **/
		if(nId < 0)
		{
			LOG.error("-- ERROR : invalid parameter (%d)", nId);
			return;
		}
		
		
		/** 유효성 검사 **/
		if(g_vecTime != null)
		{
			// Scans every entry so a duplicate id is refused and the first trace with that id
			// keeps running.
			for(int i = 0; i < g_vecTime.size(); i++)
			{
				TC objTime = g_vecTime.get(i);				
				if(objTime == null)
				{
					LOG.error("-- ERROR : no exist id (%d)", nId);
					return;
				}
				else if(objTime.compareTo(nId))
				{
					LOG.error("-- ERROR : alread exist id (%d)", nId);
					return;
				}
			}
		}
		else
		{
			g_vecTime = new Vector<TC>();
		}
		
		String strTraceMessage = "default";
		// A null message throws here; an empty one is logged as default.
		if(strMessage.length() > 0)
		{
			strTraceMessage = strMessage;
		}
		
		// Uses the static tag current at this moment, so a later setTag does not change traces
		// already started.
		TC objTime = new TC(g_strStaticTag, strTraceMessage, nId);
		g_vecTime.add(objTime);
	}
	
	
	/**
	 * @param nId trace id
	 */
	public static synchronized void endTraceTime(int nId)
	{
		/** Condition Check **/
		if(nId < 0)
		{
			LOG.error("-- ERROR : invalid parameter (%d)", nId);
			return;
		}
		
		
		/** 데이터 체크 **/
		if(g_vecTime != null)
		{
			boolean isFind = false;
			for(int i = 0; i < g_vecTime.size(); i++)
			{
				TC objTime = g_vecTime.get(i);				
				if(objTime == null)
				{
					LOG.error("-- ERROR : no exist id (%d)", nId);
					return;
				}
				else if(objTime.compareTo(nId))
				{
					isFind = true;					
					
					// 리스트에서 삭제
					g_vecTime.remove(i);										
					
					// For example, a trace begun at 1000 ms and ended at 1250 ms logs 250 ms.
					objTime.showTime();
					
					break;
				}
				
			}
			
			// 찾지 못한 경우 에러
			if(isFind == false)
			{
				LOG.error("-- ERROR : no exist id (%d)", nId);
				return;
			}		
		}
		else
		{
			LOG.error("-- ERROR :  m_vecTime is null");
			return;
		}
		
	}
	
	
	/**
	 * Created lazily on the first beginTraceTime; only the synchronized static methods read or
	 * change it.
	 */
	private static Vector<TC> g_vecTime = null;
	
	public static void setTag(String strTag)
	{
		g_strStaticTag = strTag;
	}

	public void showTime()
	{
		if(m_isPrint == false)
		{	
			Date objDate = new Date();
			long nCurTime = objDate.getTime();
			
			long nGapTime = nCurTime - m_nTime;
			LOG.time("[%s] END TIME CHECK   : %s (%d ms)", m_strTag, m_strMessage, nGapTime);
	
			m_isPrint = true;
		}
	}

	@Override
	protected void finalize() throws Throwable
	{
		// Logs a duration when an instance is collected without showTime having run, such as a TC
		// created directly and then dropped.
		showTime();
		
		super.finalize();
	}	
	
	private boolean compareTo(int nId)
	{
		boolean isSame = false;
		
		if(m_nId == nId)
		{
			isSame = true;
		}
		
		return isSame;
	}
}
