/*
 * Starts the notice service as a Spring Boot application whose component scan covers every package
 * under com.melnelor.
 */
package com.melnelor.pcc.notice;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(scanBasePackages = "com.melnelor")
public class NoticeApplication {

	public static void main(String[] args) {
		SpringApplication.run(NoticeApplication.class, args);
	}
}
